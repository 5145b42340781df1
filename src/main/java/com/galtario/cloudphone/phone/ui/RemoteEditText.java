/*
 * Local text field that mirrors the soft-keyboard session of a remote device. The remote side
 * sends "show:", "hide" and "verify:" events to handleRemoteInputEvent. Each local edit, selection
 * move, editor action, composition end and keyboard height change goes back to the cloud as a
 * "softinput>" message through the helper. A show event loads the remote input type, IME options,
 * text and selection while the text watcher is detached, then attaches the watcher and starts
 * height polling through a global layout listener. initWithActivity must run before any event,
 * because the show, hide and height code all use mActivity.
 */
package com.galtario.cloudphone.phone.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.mivevia.nenlysdk.MiveviaCloudGamingHelper;

import java.util.Collections;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class RemoteEditText extends AppCompatEditText  {
    // Fields
    private float mRatio;
    /**
     * Last height state recorded: -1 for a fullscreen IME (also the starting value), 0 for none,
     * otherwise the scaled height. It is volatile because onKeyboardHide reads it on the
     * input-connection wrapper's executor thread.
     */
    private volatile int lastKeyboardHeight = -1;
    /**
     * While true, onSelectionChanged sends nothing. showInputByEvent sets it, and setSelection
     * sets and clears it around the super call.
     */
    private boolean flagIgnoreSelectionChange = false;
    private boolean flagIgnoreSelectionChangeOnce = false;
    /**
     * Gates the layout listener. It is true from a show event until hideInput.
     */
    private boolean flagCheckHeightisWorking = false;
    /**
     * Sequence number that every outgoing text or selection change increments. verifyState
     * compares against it to drop stale snapshots.
     */
    private int mChangeActionId = 0;

    private Activity mActivity;

    /**
     * While flagCheckHeightisWorking is set, each run cancels the pending re-run, measures, and
     * schedules itself again after 600 ms. The executor posts the scheduled runs to the main thread.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        private ScheduledFuture<?> task = null;

        @Override
        public void onGlobalLayout() {
            if (!flagCheckHeightisWorking) {
                return;
            }
            // Cancelling the pending re-run keeps at most one scheduled run, so a burst of layout
            // passes does not multiply the polling chain.
            if (this.task != null && !this.task.isDone()) {
                this.task.cancel(false);
            }
            handleLayoutChange(mRatio);
            this.task = executor.schedule(() -> post(this::onGlobalLayout), 600, TimeUnit.MILLISECONDS);
        }
    };

    /**
     * Reports selection moves as "sel_change:<id>:<start>,<end>". For example, with the counter at
     * 4 and the cursor moved to 3, it sends "softinput>sel_change:5:3,3".
     */
    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);

        if (flagIgnoreSelectionChangeOnce) {
            Timber.i("Change to [%d-%d] but ignore it one time", selStart, selEnd);
            flagIgnoreSelectionChangeOnce = false;
            return;
        }
        if (flagIgnoreSelectionChange) {
            Timber.i("Change to [%d-%d] but ignore it", selStart, selEnd);
            return;
        }
        mChangeActionId++;

        String msg;
        msg = "sel_change:" + mChangeActionId + ":" + selStart + "," + selEnd;

        Timber.i("Sending [%s]", msg);
        MiveviaCloudGamingHelper.getHelper().sendDirectMsgToCloud("softinput>" + msg);

        Timber.i("onSelectionChanged " + selStart + "-" + selEnd);
    }

    /**
     * onTextChanged sends "text_change:<id>:<start>,<before>,<new text>", where the new text is
     * the count characters now at start. For example, replacing 2 characters at index 4 with "xy"
     * sends "...:4,2,xy".
     */
    private final TextWatcher mTW = new TextWatcher()
    {
        public void beforeTextChanged(CharSequence s, int start, int count, int after){
            Timber.d("beforeTextChanged " + s + ":" + start + "," + count + "," + after);
        }
        public void onTextChanged(CharSequence s, int start, int before, int count){
            Timber.d("onTextChanged [" + s + "]:" + start + "," + before + "," + count);
            mChangeActionId++;
            String msg = "text_change:" + mChangeActionId + ":" + start + "," + before + "," + s.subSequence(start, count+start);
            Timber.i("Sending [%s] with real text [%s]", msg, getText());
            MiveviaCloudGamingHelper.getHelper().sendDirectMsgToCloud("softinput>" + msg);
            Timber.d("Is in fullscreen mode? %b", imm.isFullscreenMode());
        }
        // An edit that leaves no UnderlineSpan in the text is treated as the end of composing, so
        // finish_ct is sent. While an underline span remains, nothing is sent here.
        public void afterTextChanged(Editable s){

            Timber.d("afterTextChanged %s", s.toString());

            Object[] spans = s.getSpans(0, s.length(), UnderlineSpan.class);

            if (spans == null || spans.length == 0) {
                Timber.d("UnderlineSpan are empty");
                sendFinishComposingText();
            }
        }
    };

    public RemoteEditText(@NonNull Context context, @Nullable AttributeSet attrs)  {
        super(context, attrs);
    }

    /**
     * Field initializers run after the superclass constructor, so imm is still null during
     * AppCompatEditText's own construction.
     */
    private final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

    /**
     * Stores the activity used for layout measurement and the height ratio. It also forwards each
     * editor action id as "softinput>action:<id>" and returns true, so the action counts as
     * handled and TextView's default handling does not run.
     */
    public void initWithActivity(Activity activity, float ratio) {
        this.mActivity = activity;
        this.mRatio = ratio;
        this.setOnEditorActionListener((v, actionId, event) -> {
            Timber.i("Get action " + actionId + " event " + event + " from " + v);
            MiveviaCloudGamingHelper.getHelper().sendDirectMsgToCloud("softinput>" + "action:" + actionId);
            return true;
        });
    }

    /**
     * Dispatches on the message prefix. "show:" and "verify:" carry colon-separated fields, "hide"
     * must match exactly, and anything else is logged and dropped.
     */
    public void handleRemoteInputEvent(@NonNull String msg) {
        Timber.i("Remote input event [" + msg + "]");
        // parse event
        if (msg.startsWith("show:")) {
            showInputByEvent(msg);
        } else if (msg.equals("hide")) {
            hideInput();
        } else if (msg.startsWith("verify:")) {
            verifyState(msg);
        } else {
            Timber.i("Unknown event [" + msg + "]");
        }
    }

    /**
     * Expects "show:<inputType>,<imeOptions>:<selStart>,<selEnd>:<text>". The split limit of 4
     * keeps colons inside the text, so "show:1,6:0,0:a:b" gives the text "a:b". Selection reports
     * are suppressed before the format check, and a NumberFormatException from the parsers reaches
     * the caller.
     */
    private void showInputByEvent(final String msg) {
        flagIgnoreSelectionChange = true;
        setVisibility(View.VISIBLE);
        String[] parts = msg.split(":", 4);
        if (parts.length != 4) {
            Timber.e("Unknown event for show input [" + msg + "]");
            return;
        }
        this.requestFocus();
        // parse and update with new options
        removeTextChangedListener(mTW);
        updateTextOptions(parts[1]);
        updateTextWithSelection(parts[2], parts[3]);
        addTextChangedListener(mTW);
        // Polling is enabled before the listener is registered, so the first layout pass already
        // measures.
        flagCheckHeightisWorking = true;
        this.mActivity.findViewById(android.R.id.content).getRootView().getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
        imm.showSoftInput(this, 0);

        // A fullscreen IME leaves no visible keyboard height to measure, so that mode is reported
        // at once.
        if (imm.isFullscreenMode()) {
            Timber.i("Imm is fullscreen mode");
            sendKeyboardFullscreenModeToCloud();
        } else {
            Timber.i("Imm is not fullscreen mode");
        }
    }

    /**
     * Expects two decimal ints, "<inputType>,<imeOptions>". For example, "1,6" sets inputType 1
     * and imeOptions 6, and any other field count is logged and ignored.
     */
    private void updateTextOptions(String info) {
        String[] infos = info.split(",");
        if (infos.length != 2) {
            Timber.e("Unknown text options [" + info + "]");
            return;
        }
        int inputType = Integer.parseInt(infos[0]);
        int imeOptions = Integer.parseInt(infos[1]);
        setInputType(inputType);
        setImeOptions(imeOptions);
    }

    /**
     * setText runs first because it moves the cursor. The selection must then fall within the new
     * text, or setSelection throws.
     */
    private void updateTextWithSelection(String selInfo, String text) {
        String[] sels = selInfo.split(",");
        if (sels.length != 2) {
            Timber.e("Unknown text selection [" + selInfo  + "]");
            return;
        }
        int selStart = Integer.parseInt(sels[0]);
        int selEnd = Integer.parseInt(sels[1]);
        Timber.d("Remove text changed listener 2");
        setText(text);
        setSelection(selStart, selEnd);
        Timber.d("Add text changed listener 2");
    }

    /**
     * Polling stops and both listeners are detached before hiding, so the closing keyboard's
     * layout passes send no heights. Setting 0 then lets a pending onKeyboardHide send height 0.
     */
    public void hideInput() {
        flagCheckHeightisWorking = false;
        this.mActivity.findViewById(android.R.id.content).getRootView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
        Timber.d("Remove text changed listener 1");
        removeTextChangedListener(mTW);
        // 隐藏软键盘
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
        setVisibility(View.INVISIBLE);
        lastKeyboardHeight = 0;
    }

    /**
     * Keyboard height is the screen height minus the bottom of the visible frame. For example,
     * with a screen of 2400 and a bottom of 1400, the delta is 1000, which exceeds 360 (15% of the
     * screen); with ratio 0.5 this gives 500. A delta at or under 15%, such as 100, counts as no
     * keyboard.
     */
    public void handleLayoutChange(float ratio) {
        Rect r = new Rect();
        //r will be populated with the coordinates of your view that area still visible.
        this.mActivity.findViewById(android.R.id.content).getWindowVisibleDisplayFrame(r);

        Point size = new Point();
        this.mActivity.getWindowManager().getDefaultDisplay().getRealSize(size);
        int screenHeight = size.y;

        int delta = screenHeight - r.bottom;

        int keyboardHeight = delta > screenHeight * 0.15 ? Math.round(delta * ratio) : 0;

        // Clamps a negative product, which a negative ratio would give, to 0.
        keyboardHeight = keyboardHeight < 0 ? 0 : keyboardHeight;

        // no visible height while the IME is fullscreen: report fullscreen
        if (keyboardHeight == 0 && imm.isFullscreenMode()) {
            keyboardHeight = -1;
        }

        // Only changes are sent. A change to 0 updates lastKeyboardHeight but sends no message.
        if (keyboardHeight != lastKeyboardHeight) {
            Timber.i("keyboard height update to %d", keyboardHeight);
            lastKeyboardHeight = keyboardHeight;
            if (keyboardHeight > 0) {
                sendKeyboardHeightToCloud(keyboardHeight);
            } else if (keyboardHeight < 0) {
                sendKeyboardFullscreenModeToCloud();
            }
        }
    }

    private void sendFinishComposingText() {
        MiveviaCloudGamingHelper.getHelper().sendDirectMsgToCloud("softinput>finish_ct");
        Timber.i("finish_composing_text");
    }

    private void sendKeyboardHeightToCloud(int height) {
        MiveviaCloudGamingHelper.getHelper().sendDirectMsgToCloud("softinput>height:" + height);
        Timber.i("Send keyboard height %d", height);
    }

    /**
     * Height messages carry either a pixel count or the literal "fullscreen".
     */
    private void sendKeyboardFullscreenModeToCloud() {
        MiveviaCloudGamingHelper.getHelper().sendDirectMsgToCloud("softinput>height:fullscreen");
        Timber.i("Send keyboard height fullscreen");
    }

    /**
     * Expects "verify:<changeId>:<selStart>,<selEnd>:<text>". A snapshot whose id is below
     * mChangeActionId predates a local edit and is dropped; for example, id 7 is dropped while the
     * local id is 9. Otherwise the text and selection are forced to match with the watcher
     * detached, so the correction is not echoed back.
     */
    private void verifyState(final String msg) {
        String[] parts = msg.split(":", 4);
        if (parts.length != 4) {
            Timber.e("Unknown event for verify [" + msg + "]");
            return;
        }

        int cid = Integer.parseInt(parts[1]);
        if (cid < mChangeActionId) {
            Timber.e("Ignore outdated text change id");
            return;
        }

        String[] infos = parts[2].split(",");
        if (infos.length != 2) {
            Timber.e("Unknown event style for verify [" + msg + "]");
            return;
        }

        int selStart = Integer.parseInt(infos[0]);
        int selEnd = Integer.parseInt(infos[1]);
        Timber.i("Try sync directly");
        removeTextChangedListener(mTW);
        if (getText() == null) {
            return;
        }
        if (!TextUtils.equals(getText(), parts[3])) {
            Timber.w("Mismatch [%s]-[%s], sync it!", getText(), parts[3]);
            // Replaces the whole content in place on the existing Editable.
            getText().replace(0, getText().length(), parts[3]);
        }
        if (selStart != getSelectionStart() || selEnd != getSelectionEnd()) {
            Timber.w("Mismatch %d-%d %d-%d, sync it!", selStart, getSelectionStart(), selEnd, getSelectionEnd());
            // A selection that is out of range for the synced text is caught and logged, and the
            // sync continues.
            try {
                setSelection(selStart, selEnd);
            } catch (Exception e) {
                Timber.e("Faield to set selection to %d-%d", selStart, selEnd);
            }
        }
        addTextChangedListener(mTW);
    }

    private String nDots(int n) {
        return String.join("", Collections.nCopies(n, "•"));
    }

    /**
     * onSelectionChanged fires during super.setSelection, so programmatic moves are not reported.
     * Clearing the flag afterwards also ends the suppression that showInputByEvent set.
     */
    @Override
    public void setSelection(int start, int stop) {
        flagIgnoreSelectionChange = true;
        super.setSelection(start, stop);
        flagIgnoreSelectionChange = false;
    }

    /**
     * Callbacks from the input connection wrapper to the field: one immediate callback on each
     * finishComposingText, and one delayed check after it.
     */
    public interface SoftKeyboardListener {
        void onFinishComposingText();

        void onKeyboardHide(final InputConnectionWrapper inputConnectionWrapper);
    }

    /**
     * finishComposingText forwards to the target and notifies the listener. If no check is
     * pending, it schedules onKeyboardHide 300 ms later; further calls while one is pending do not
     * reschedule. The executor is static, so all wrappers share one thread, and onKeyboardHide
     * runs off the main thread.
     */
    public static class MiveviaICWrapper extends InputConnectionWrapper  {
        private final SoftKeyboardListener listener;

        private static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        private ScheduledFuture<?> task = null;

        public MiveviaICWrapper(InputConnection target, SoftKeyboardListener listener) {
            super(target, false);
            this.listener = listener;
        }

        @Override
        public boolean finishComposingText() {
            boolean r = super.finishComposingText();
            listener.onFinishComposingText();
            Timber.i("finishComposingText %s %b", this, r);
            if (this.task != null && !this.task.isDone()) {
                return r;
            }
            this.task = executor.schedule(() -> {
                listener.onKeyboardHide(this);
            }, 300, TimeUnit.MILLISECONDS);

            return r;
        }

        /**
         * Interrupts and drops a pending check, so a replaced connection cannot send a late
         * height-0 report.
         */
        public void cancelTask() {
            if (this.task != null){
                Timber.i("Height 0 task canceled");
                this.task.cancel(true);
            }
            this.task = null;
        }
    }

    MiveviaICWrapper miveviaInputConnection = null;

    /**
     * Each new IME connection is wrapped after the previous wrapper's pending check is cancelled.
     */
    @Override
    public InputConnection onCreateInputConnection(@NonNull EditorInfo outAttrs) {
        InputConnection nic = super.onCreateInputConnection(outAttrs);
        if (miveviaInputConnection != null) {
            miveviaInputConnection.cancelTask();
        }
        miveviaInputConnection = new MiveviaICWrapper(nic, listener);
        Timber.i("onCreateInputConnection %s", miveviaInputConnection.toString());
        return miveviaInputConnection;
    }

    /**
     * onKeyboardHide sends height 0 only when lastKeyboardHeight is already 0, meaning hideInput
     * ran or the last measurement saw no keyboard. A positive value or -1 (fullscreen) suppresses
     * the report.
     */
    private final SoftKeyboardListener listener = new SoftKeyboardListener() {
        @Override
        public void onFinishComposingText() {
            sendFinishComposingText();
        }

        @Override
        public void onKeyboardHide(final InputConnectionWrapper inputConnectionWrapper) {
            if (lastKeyboardHeight != 0) {
                Timber.i("Ignore on keyboard hide since it still has height %d", lastKeyboardHeight);
                return;
            }
            sendKeyboardHeightToCloud(0);
        }
    };

    long firstZeroTimestamp = -1;
}
