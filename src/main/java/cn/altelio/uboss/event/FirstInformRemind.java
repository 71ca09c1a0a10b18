/*
 * Serializable model of a notice: a link, a display flag, a title and text, and a color string for
 * each of the title and the text. All six fields are public and also have getters and setters, and
 * the single constructor sets every one of them. toString prints them under the
 * EBFirstInformRemind label.
 */
package cn.altelio.uboss.event;

import java.io.Serializable;

/**
 * 描述：提醒信息的数据模型
 */
public class FirstInformRemind implements Serializable {

        public String inform_url;
        /**
         * This is a primitive boolean, so unlike the string fields it cannot be null, and it stays
         * false until set.
         */
        public boolean inform_display;
        public String inform_title;

    public FirstInformRemind(String inform_url, boolean inform_display, String inform_title, String inform_text, String inform_title_color, String inform_text_color) {
        this.inform_url = inform_url;
        this.inform_display = inform_display;
        this.inform_title = inform_title;
        this.inform_text = inform_text;
        this.inform_title_color = inform_title_color;
        this.inform_text_color = inform_text_color;
    }

    public String getInform_url() {
        return inform_url;
    }

    public void setInform_url(String inform_url) {
        this.inform_url = inform_url;
    }

    public boolean isInform_display() {
        return inform_display;
    }

    public void setInform_display(boolean inform_display) {
        this.inform_display = inform_display;
    }

    public String getInform_title() {
        return inform_title;
    }

    public void setInform_title(String inform_title) {
        this.inform_title = inform_title;
    }

    public String getInform_text() {
        return inform_text;
    }

    public void setInform_text(String inform_text) {
        this.inform_text = inform_text;
    }

    public String getInform_title_color() {
        return inform_title_color;
    }

    public void setInform_title_color(String inform_title_color) {
        this.inform_title_color = inform_title_color;
    }

    public String getInform_text_color() {
        return inform_text_color;
    }

    public void setInform_text_color(String inform_text_color) {
        this.inform_text_color = inform_text_color;
    }

    /**
     * These last three fields are declared after the accessors, but the constructor sets them just
     * like the first three.
     */
    public String inform_text;
        public String inform_title_color;
        /**
         * The two color fields hold whatever strings they are given; nothing here parses or checks
         * their format.
         */
        public String inform_text_color;

    @Override
    public String toString() {
        // The label does not match the class name, so search logs for this label rather than
        // FirstInformRemind.
        return "EBFirstInformRemind{" +
                "inform_url='" + inform_url + '\'' +
                ", inform_display=" + inform_display +
                ", inform_title='" + inform_title + '\'' +
                ", inform_text='" + inform_text + '\'' +
                ", inform_title_color='" + inform_title_color + '\'' +
                ", inform_text_color='" + inform_text_color + '\'' +
                '}';
    }
}
