/*
 * Serializable set of contact and runner names with their phone numbers and an address, held by
 * OrderDetailResponse.delivery.
 */
package cn.altelio.uboss.model;

import java.io.Serializable;

public class DeliveryContact implements Serializable {
    private static final long serialVersionUID = 1L;
    public String contact;
    public String contact_tel;
    public String runner;
    public String runner_tel;
    public String address;

}
