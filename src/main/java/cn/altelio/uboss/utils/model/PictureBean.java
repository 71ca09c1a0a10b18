/*
 * Serializable holder for a picture's height, width and x/y position, with public fields and a
 * toString that lists them.
 */
package cn.altelio.uboss.utils.model;

import java.io.Serializable;

public class PictureBean implements Serializable {
	public int heigth; // 高度
	public int width; // 宽度
	public int x_pos; // x坐标
	public  int y_pos; // y坐标




	@Override
	public String toString() {
		return "PictureDate{" +
				"heigth=" + heigth +
				", width=" + width +
				", x_pos=" + x_pos +
				", y_pos=" + y_pos +
				'}';
	}
}
