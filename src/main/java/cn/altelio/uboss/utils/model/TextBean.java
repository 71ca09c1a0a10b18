/*
 * Serializable holder for one text item to place: its content, font size, colour string, x/y
 * position and arrangement direction. The fields are public and can also be read and written
 * through getter/setter pairs that access them directly.
 */
package cn.altelio.uboss.utils.model;

import java.io.Serializable;

public class TextBean implements Serializable {
	// 待填写的内容
	public String content; 
	// 字号
	public int size; 
	// 字体颜色 
	public String color; 
	// x坐标
	public int x_pos; 
	// y坐标
	public int y_pos; 
	// 排列方式
	public String direction;
	
	
	/**
	 * The arguments run y, x, color, size, content, direction, which is the reverse of the field
	 * order, so callers must pass y before x.
	 */
	public TextBean(int y_pos, int x_pos, String color, int size, String content, String direction ) {
		super();
		this.y_pos = y_pos;
		this.x_pos = x_pos;
		this.color = color;
		this.size = size;
		this.content = content;
		this.direction = direction;

	}
	public void setTextContent(String content) {
		this.content = content;
	}

	public void setTextSize(int size) {
		this.size = size;
	}

	public void setTextColor(String color) {
		this.color = color;
	}

	public void setxPosition(int x_pos) {
		this.x_pos = x_pos;
	}

	public void setyPosition(int y_pos) {
		this.y_pos = y_pos;
	}

	public String getTextContent() {
		return content;
	}

	public int getTextSize() {
		return size;
	}

	public String getTextColor() {
		return color;
	}

	public int getxPosition() {
		return x_pos;
	}

	public int getyPosition() {
		return y_pos;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	/**
	 * Lists every field and puts the three string fields in quotes.
	 */
	@Override
	public String toString() {
		return "MergeTextBean{" +
				"content='" + content + '\'' +
				", size=" + size +
				", color='" + color + '\'' +
				", x_pos=" + x_pos +
				", y_pos=" + y_pos +
				", direction='" + direction + '\'' +
				'}';
	}
}
