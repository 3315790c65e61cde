// Stand-in for the game's chat formatting: the 16 colours with their RGB values.
package net.minecraft;

public enum class_124 {
	field_1074(0x000000), field_1058(0x0000aa), field_1077(0x00aa00), field_1062(0x00aaaa),
	field_1079(0xaa0000), field_1064(0xaa00aa), field_1065(0xffaa00), field_1080(0xaaaaaa),
	field_1063(0x555555), field_1078(0x5555ff), field_1060(0x55ff55), field_1075(0x55ffff),
	field_1061(0xff5555), field_1076(0xff55ff), field_1054(0xffff55), field_1068(0xffffff);

	private final int rgb;

	class_124(int rgb) {
		this.rgb = rgb;
	}

	public int method_532() {
		return rgb;
	}
}
