/*
 * Listener for the right button in the order-note title bar. A click calls saveNote, which returns
 * the note and closes the screen.
 */
package cn.altelio.uboss.pt.activity;

import cn.altelio.uboss.views.AltelioTitleView;

class SaveNoteClickListener implements AltelioTitleView.TitleViewClickListener {
    final Pt_OrderNoteActivity activity;

    SaveNoteClickListener(Pt_OrderNoteActivity orderNoteActivity) {
        activity = orderNoteActivity;
    }

    @Override
    public void onClick(AltelioTitleView view) {
        activity.saveNote();
    }
}
