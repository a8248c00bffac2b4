/*
 * Holds 42 int constants named after animations, with no methods or state. Every value has the
 * upper half 0x7f04, and the lower 16 bits run from 0x0000 to 0x0029 with no gaps. Those low
 * halves rise in the same order as the alphabetically sorted names, so the 42 fields use 42
 * distinct values.
 */
package com.brabedex.xingfan.lib;

/**
 * Each field is static final with a constant initializer, which makes it a compile-time constant.
 * Classes compiled against it copy the number into their own code, so a changed value reaches them
 * only after they are recompiled. The fields can also serve as switch case labels.
 */
public final class R$anim {
	public static final int activity_slide_in_left=0x7f040000;
	public static final int activity_slide_in_right=0x7f040001;
	public static final int activity_slide_out_left=0x7f040002;
	public static final int activity_slide_out_right=0x7f040003;
	public static final int activity_translate_grow_from_right=0x7f040004;
	public static final int activity_translate_shrink_from_right=0x7f040005;
	public static final int diaobao_loading=0x7f040006;
	public static final int disappear=0x7f040007;
	public static final int fade_ins=0x7f040008;
	public static final int grow_from_bottom=0x7f040009;
	public static final int grow_from_bottomleft_to_topright=0x7f04000a;
	public static final int grow_from_bottomright_to_topleft=0x7f04000b;
	public static final int grow_from_top=0x7f04000c;
	public static final int grow_from_topleft_to_bottomright=0x7f04000d;
	public static final int grow_from_topright_to_bottomleft=0x7f04000e;
	public static final int progressbar_rotate_style=0x7f04000f;
	public static final int pump_bottom=0x7f040010;
	public static final int pump_top=0x7f040011;
	public static final int push_bottom_in=0x7f040012;
	/**
	 * The suffixed name sorts directly after push_bottom_in, so it takes the next value, 0x13.
	 */
	public static final int push_bottom_in_2=0x7f040013;
	public static final int push_bottom_out=0x7f040014;
	public static final int push_in=0x7f040015;
	public static final int push_out=0x7f040016;
	public static final int rail=0x7f040017;
	public static final int shrink_from_bottom=0x7f040018;
	public static final int shrink_from_bottomleft_to_topright=0x7f040019;
	public static final int shrink_from_bottomright_to_topleft=0x7f04001a;
	public static final int shrink_from_top=0x7f04001b;
	public static final int shrink_from_topleft_to_bottomright=0x7f04001c;
	public static final int shrink_from_topright_to_bottomleft=0x7f04001d;
	/**
	 * Worked example: the low half 0x001e is 30, and sign_rotate is the 31st field counting from
	 * activity_slide_in_left at 0x0000. This matches the rule that a field's position in the
	 * listing equals its low half.
	 */
	public static final int sign_rotate=0x7f04001e;
	public static final int slide_in_from_bottom=0x7f04001f;
	public static final int slide_in_from_left=0x7f040020;
	public static final int slide_in_from_right=0x7f040021;
	public static final int slide_in_from_top=0x7f040022;
	public static final int slide_out_left=0x7f040023;
	public static final int slide_out_to_bottom=0x7f040024;
	public static final int slide_out_to_left=0x7f040025;
	public static final int slide_out_to_right=0x7f040026;
	public static final int slide_out_to_top=0x7f040027;
	public static final int translate_grow_from_bottom=0x7f040028;
	/**
	 * This is the last and highest value, 0x29 = 41, one less than the field count because the
	 * numbering starts at zero.
	 */
	public static final int translate_shrink_from_top=0x7f040029;
}
