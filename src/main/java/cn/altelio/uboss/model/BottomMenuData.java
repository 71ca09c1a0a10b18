/*
 * Serializable wrapper holding a list of bottom menu items that is given at construction.
 */
package cn.altelio.uboss.model;

import java.io.Serializable;
import java.util.List;

public class BottomMenuData implements Serializable {
	public List<BottomMenuItem> bottomMenuDatas;

	/**
	 * Stores the given list reference as is, so later changes to that list also show here.
	 */
	public BottomMenuData(List<BottomMenuItem> bottomMenuDatas) {
		this.bottomMenuDatas = bottomMenuDatas;
	}

}
