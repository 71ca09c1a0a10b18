/*
 * Blocks emoji input in a ContainsEmojiEditText. It saves the text and caret before each user edit
 * and, if the inserted characters start with an emoji, restores the saved text. The field enabled
 * works as a skip flag: it is set before the restoring setText, so the watcher's re-entrant
 * callbacks leave the saved state alone and just clear the flag.
 */
package cn.altelio.uboss.views;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.Toast;

import cn.altelio.uboss.utils.LogUtils;

class EmojiTextWatcher implements TextWatcher {

    final  ContainsEmojiEditText editText;

    EmojiTextWatcher(ContainsEmojiEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Only user edits are recorded; count holds the caret position, which is where the new
        // characters begin.
        if(!editText.enabled){
            editText.count = editText.getSelectionEnd();
            editText.text = charSequence.toString();
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if(!editText.enabled){
            // Bounds guard the slice. For example, old text "ab" with caret 2 and a two-char
            // insert gives length 4, so subSequence(2, 4) is the part checked.
            if (count >= 1 && editText.count + 1 <= charSequence.length() && editText.count + count <= charSequence.length()){
                CharSequence input = charSequence.subSequence(editText.count, editText.count + count);
                LogUtils.log("input.toString():" + input.toString());
                if (ContainsEmojiEditText.startsWithEmoji(input.toString())){
                    editText.enabled = true;
                    Toast.makeText(editText.context, "不支持输入Emoji表情符号",
                            Toast.LENGTH_SHORT).show();
                    editText.setText(editText.text);
                    CharSequence text = editText.getText();
                    if (text instanceof Spannable) {
                        Spannable spanText = (Spannable)text;
                        Selection.setSelection(spanText, text.length());
                    }
                }
            }
        }else{
            // This branch runs for the change caused by the restoring setText, resetting the flag
            // so the next user edit is checked again.
            editText.enabled = false;
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
