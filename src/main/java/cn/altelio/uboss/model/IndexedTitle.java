/*
 * Serializable category entry: a list of title strings, an int index and a key.
 */
package cn.altelio.uboss.model;

import java.io.Serializable;
import java.util.ArrayList;

public class IndexedTitle implements Serializable {
    private static final long serialVersionUID = 1L;
    public ArrayList<String> title;
    public int index;
    public String key;
}
