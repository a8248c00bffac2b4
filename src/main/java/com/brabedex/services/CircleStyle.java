/*
 * Maps a circle style number to the label, text colour and background used on circle badges.
 * Styles 1 to 5 each have their own colour and drawable. Style 6 has only a label of its own, and
 * any other value falls back to "腐".
 */
package com.brabedex.services;

import android.graphics.Color;
import android.widget.TextView;

import com.brabedex.xingfan.lib.R;
import com.brabedex.xingfan.lib.WeMediaApplication;

public class CircleStyle {
	
	// Every circle type uses the same background.
	public static int getAttentionBackground(int style){
		return R.drawable.radius_attention_circle_zhai;
	}
	
	/**
	 * Style 6 and any unknown value keep the circle_zhai_tv colour. The colour is resolved through
	 * WeMediaApplication.instance, so that field must be set before this is called.
	 */
	public static int getCircleColor(int style){
		int res = R.color.circle_zhai_tv;
		switch(style){
		case 1:
			res=R.color.circle_zhai_tv;
			break;
		case 2:
			res=R.color.circle_fu_tv;
			break;
		case 3:
			res=R.color.circle_pi_tv;
			break;
		case 4:
			res=R.color.circle_yu_tv;
			break;
		case 5:
			res=R.color.circle_le_tv;
			break;
		default:
			break;
		}
		return WeMediaApplication.instance.getResources().getColor(res);

	}
	public static String getCircleLabel(int style){
		String label = "腐";
		switch(style){
		case 1:
			label = "宅";
			break;
		case 2:
			label = "腐";
			break;
		case 3:
			label = "癖";
			break;
		case 4:
			label = "欲";
			break;
		case 5:
			label = "乐";
			break;
		case 6:
			label = "基";
			break;
		default:
			label = "腐";
			break;
		}
		return label;
	}
	
	/**
	 * For style 6 only the label changes; the colour and background stay at the zhai defaults.
	 * Unknown styles show "腐" with zhai colours, not with the fu colours that style 2 uses.
	 */
	public static void applyCircleStyle(TextView tv,int style){
		String label = "腐";
		int textColor = R.color.circle_zhai_tv;
		int bg = R.drawable.circle_group_zhai_style;
		switch(style){
		case 1:
			label = "宅";
			textColor = R.color.circle_zhai_tv;
			bg = R.drawable.circle_group_zhai_style;
			break;
		case 2:
			label = "腐";
			textColor = R.color.circle_fu_tv;
			bg = R.drawable.circle_group_fu_style;
			break;
		case 3:
			label = "癖";
			textColor = R.color.circle_pi_tv;
			bg = R.drawable.circle_group_pi_style;
			break;
		case 4:
			label = "欲";
			textColor = R.color.circle_yu_tv;
			bg = R.drawable.circle_group_yu_style;
			break;
		case 5:
			label = "乐";
			textColor = R.color.circle_le_tv;
			bg = R.drawable.circle_group_le_style;
			break;
		case 6:
			label = "基";
			break;
		default:
			label = "腐";
			break;
		}
		tv.setText(label);
		tv.setTextColor(tv.getContext().getResources().getColor(textColor));
		tv.setBackgroundResource(bg);
	}
	/**
	 * The style argument is ignored: the label is always "腐", drawn in white on the solid fu
	 * background.
	 */
	public static void applyFuSolidStyle(TextView tv,int style){
		int bg = R.drawable.circle_group_fu_solid_style;
		tv.setTextColor(Color.parseColor("#ffffff"));
		tv.setText("腐");
		tv.setBackgroundResource(bg);
	}
}
