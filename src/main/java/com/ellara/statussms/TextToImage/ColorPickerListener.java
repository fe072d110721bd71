package com.ellara.statussms.TextToImage;

/**
 * Forwards each picked color to the dialog's caller listener, then dismisses the dialog only when
 * the wheel set dismissOnPick just before the call.
 */
class ColorPickerListener implements ColorPickerDialog.ColorListener{


    final ColorPickerDialog dialog;

    ColorPickerListener(ColorPickerDialog dialog) {

        this.dialog = dialog;

    }

    @Override
    public void onColorPicked(int color) {

        this.dialog.listener.onColorPicked(color);

        if (ColorPickerDialog.dismissOnPick) {
            this.dialog.dismiss();
        }

    }

}
