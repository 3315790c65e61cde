/*
 * Registers a data-generation entrypoint that creates one pack from the Fabric generator and adds
 * nothing to it.
 */
package org.fenvetia.correspond.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

// This entrypoint is suitable for setting up client-specific generators.
@Environment(EnvType.CLIENT)
public class CorrespondDataGenerator implements DataGeneratorEntrypoint {
	@Override
	public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
		fabricDataGenerator.createPack();
	}
}
