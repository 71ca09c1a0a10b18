/*
 * Serializable record of one balance cash card offer, holding its id, title, image and two cash
 * amounts as strings, with matching getters and setters over the public fields.
 */
package cn.altelio.uboss.model;

import java.io.Serializable;

public class BalanceCashCard implements Serializable {
    private static final long serialVersionUID = 1L;
    public String mark_img;
    public String buy_cash;
    public String deposit_id;
    public String title;
    public String given_cash;

    /**
     * Prints under the label BalanceCashCardBean, not the class name, and puts deposit_id first;
     * null fields print as null.
     */
    @Override
    public String toString() {
        return "BalanceCashCardBean{" +
                "deposit_id='" + deposit_id + '\'' +
                ", title='" + title + '\'' +
                ", given_cash='" + given_cash + '\'' +
                ", mark_img='" + mark_img + '\'' +
                ", buy_cash='" + buy_cash + '\'' +
                '}';
    }

    /**
     * The accessors only read or write the public fields, which can also be set directly; no
     * amount is parsed or checked.
     */
    public String getBuy_cash() {
        return buy_cash;
    }

    public void setBuy_cash(String buy_cash) {
        this.buy_cash = buy_cash;
    }

    public String getDeposit_id() {
        return deposit_id;
    }

    public void setDeposit_id(String deposit_id) {
        this.deposit_id = deposit_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGiven_cash() {
        return given_cash;
    }

    public void setGiven_cash(String given_cash) {
        this.given_cash = given_cash;
    }

    public String getMark_img() {
        return mark_img;
    }

    public void setMark_img(String mark_img) {
        this.mark_img = mark_img;
    }
}
