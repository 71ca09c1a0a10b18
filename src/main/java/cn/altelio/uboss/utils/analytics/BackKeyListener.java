/*
 * Dialog key listener that consumes the back key on events with repeat count 0, so the back key
 * does not dismiss the dialog; other keys pass through.
 */
package cn.altelio.uboss.utils.analytics;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements  android.content.DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0);
    }
}
