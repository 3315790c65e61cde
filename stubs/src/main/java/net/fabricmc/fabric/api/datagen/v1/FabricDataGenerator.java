// Stand-in for Fabric API's data generator: it only counts the packs created.
package net.fabricmc.fabric.api.datagen.v1;

public class FabricDataGenerator {
	public int packs = 0;

	public void createPack() {
		packs++;
	}
}
