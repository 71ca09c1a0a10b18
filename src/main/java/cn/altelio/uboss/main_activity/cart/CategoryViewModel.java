/*
 * Holds a list of KeyTitle categories for a store built on BaseStore and turns it into plain title
 * strings for display. Network actions are ignored, and change notifications return whatever the
 * inherited changeEvent field holds. TypeChangeEvent carries an int type code for listeners.
 */
package cn.altelio.uboss.main_activity.cart;

import cn.altelio.uboss.main_activity.bus.event.base.NetworkEvent;
import cn.altelio.uboss.model.KeyTitle;

import java.util.ArrayList;
import java.util.List;

public class CategoryViewModel extends BaseStore {
  
  public static final int TO_NEXT_TUAN_TAG = 0x0001;
  
  private List<KeyTitle> pt_categoryList = new ArrayList<>();
  
  /**
   * Stores the caller's list by reference, and null is accepted; getTitleList handles the null
   * case.
   */
  public void setPt_categoryList(List<KeyTitle> pt_categoryList) {
    this.pt_categoryList = pt_categoryList;
  }
  
  public List<KeyTitle> getPt_categoryList() {
    return pt_categoryList;
  }
  
  /**
   * Builds a fresh list on each call, so callers may change it freely. A null category list yields
   * an empty list, never null, and titles keep the order of pt_categoryList.
   */
  public List<String> getTitleList() {
    List<String> titleList = new ArrayList<>();
    if (pt_categoryList == null) {
      titleList = new ArrayList<>();
    } else {
      for (KeyTitle categoryInfo : pt_categoryList) {
        titleList.add(categoryInfo.title);
      }
    }
    return titleList;
  }
  
  @Override
  protected ChangeEvent getChangeEvent() {
    return changeEvent;
  }
  
  @Override
  public void onAction(NetworkEvent action) {
  
  }
  
  public static class TypeChangeEvent implements ChangeEvent {
    
    public TypeChangeEvent(int dataChangedType) {
      this.dataChangedType = dataChangedType;
    }
    
    private int dataChangedType;
    
    public int getType() {
      return dataChangedType;
    }
  }
}
