/*
 * Button listener for a ConfirmAlertDialog that holds the add-address view and does nothing on
 * click.
 */
package cn.altelio.uboss.views;

class EmptyAddressListener implements ConfirmAlertDialog.ButtonClickListener {

    final AddressAddView view;

    EmptyAddressListener(AddressAddView view) {
        this.view = view;
    }

    @Override
    public void onButtonClick(ConfirmAlertDialog dialog) {

    }
}
