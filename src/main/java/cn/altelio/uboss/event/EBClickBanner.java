/*
 * EventBus event for a banner click that holds the clicked position and the banner group,
 * TYPE_FIRST or TYPE_SECOND. type is a plain int, so any value is accepted.
 */
package cn.altelio.uboss.event;

/**
 * 描述：eventbus模型
 * 点击banner时候的index和banner的类型
 *
 */
public class EBClickBanner {

	public static final int TYPE_FIRST = 1;
	public static final int TYPE_SECOND = 2;

	private int index;//点击了第几个
	private int type;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public EBClickBanner(int index, int type) {
		this.index = index;
		this.type = type;
	}

	@Override
	public String toString() {
		return "EBClickBanner{" +
				"index=" + index +
				", type=" + type +
				'}';
	}
}
