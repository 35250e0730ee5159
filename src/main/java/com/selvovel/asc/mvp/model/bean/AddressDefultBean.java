package com.selvovel.asc.mvp.model.bean;

/**
 * v1_get_default_address: the default delivery address, the same record as an address list item
 * (an empty one when there is no default). Also the EventBus event of the address picker.
 */
public class AddressDefultBean extends AddressBean.ListBean {

    public AddressDefultBean() {
    }

    public AddressDefultBean(String name, String mobile, String area, String address) {
        super(name, mobile, area, address);
    }
}
