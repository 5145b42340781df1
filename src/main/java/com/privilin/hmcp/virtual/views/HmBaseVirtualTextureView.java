/*
 * A transparent TextureView overlay draws a set of on-screen virtual controls (a gamepad or a
 * keyboard layout) and turns touches on them into gamepad, keyboard and mouse input for subclasses
 * to send on. loadVirtualData builds the views from layout beans, touchEvent passes each
 * MotionEvent to every view, and the views report back through viewListener, which maps button,
 * rocker and mouse events onto the four abstract receive methods. A background thread starts once
 * the surface is available and redraws all views about every 10 ms until the surface is destroyed.
 * The private lock guards the view and bean lists, which the draw thread, layout loading and the
 * edit-mode operator callbacks all change or read. enterEditModel attaches an operator view whose
 * callbacks add, delete, reset, save or discard layout changes.
 */
package com.privilin.hmcp.virtual.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.privilin.hmcp.proto.GSSDK.OneInputOPData.InputOP;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.virtual.HmVirtualDeviceManager;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;
import com.privilin.hmcp.virtual.listeners.HmVirtualViewListener;

import java.util.ArrayList;
import java.util.List;

public abstract class HmBaseVirtualTextureView extends TextureView {
    protected final String TAG = this.getClass().getSimpleName();
    /**
     * Held by the draw thread for a whole frame and by every change to mViews and
     * defaultVirBeanList, so a frame never sees the lists half rebuilt.
     */
    private final Object lock = new Object();
    /**
     * 当前绘制线程
     */
    private Thread drawThread;
    /**
     * Canvas from the current lockCanvas call; the finally block in the draw loop posts it back.
     */
    private Canvas canvas;
    /**
     * Live control views, drawn in list order and given each touch event in the same order.
     */
    private List<HmBaseVirtualView> mViews;
    /**
     * Beans behind mViews; onAdd and onDelete keep it in step with mViews, and onSave persists it.
     */
    private List<HmVirtualViewBean> defaultVirBeanList;
    /**
     * Draw-loop flag: set when the surface becomes available, cleared when it is destroyed, which
     * ends the loop.
     */
    private boolean isAbleDraw;
    /**
     * 0：手柄
     * 1：键鼠
     */
    protected int virtualType;
    /**
     * Ties the draw thread's lifetime to the SurfaceTexture.
     */
    private SurfaceTextureListener surfaceTextureListener = new SurfaceTextureListener() {

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            LogUtils.i(TAG, "drawSurface createDrawThread");
            isAbleDraw = true;
            // Only starts a thread when none is recorded; the destroy callback clears the field,
            // so a recreated surface gets a new thread.
            if (drawThread == null) {
                createDrawThread();
                drawThread.start();
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        // Clears the flag and forgets the thread under the lock, so a running frame finishes
        // before this returns and the old thread exits at its next check.
        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            synchronized (lock) {
                LogUtils.i(TAG, "drawSurface surfaceDestroyed");
                isAbleDraw = false;
                if (drawThread != null) {
                    drawThread = null;
                }
            }
            // Returning true lets TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };

    protected HmVirtualOperatorView operatorView;

    /**
     * Keys pressed by keyboard rockers other than type 7, in the order up, down, left, right that
     * getKeysIndexByDirection indexes.
     */
    private List<HmVirtualViewBean.KeysDTO> keyWasdList;
    /**
     * Arrow keys for type-7 rockers, in the same up, down, left, right order.
     */
    private List<HmVirtualViewBean.KeysDTO> keyDirectionList;

    public HmBaseVirtualTextureView(Context context) {
        super(context);
        init();
    }

    public HmBaseVirtualTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HmBaseVirtualTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Shared by all constructors; sets up empty lists and registers the surface listener before
     * any surface exists, so drawing waits for onSurfaceTextureAvailable.
     */
    protected void init() {
        mViews = new ArrayList<>();
        defaultVirBeanList = new ArrayList<>();
        LogUtils.i(TAG, "HmBaseVirtualSurface init()");
        isAbleDraw = false;
        setSurfaceTextureListener(surfaceTextureListener);

        keyWasdList = new ArrayList<>();
        keyWasdList.add(new HmVirtualViewBean.KeysDTO("W", 87));
        keyWasdList.add(new HmVirtualViewBean.KeysDTO("S", 83));
        keyWasdList.add(new HmVirtualViewBean.KeysDTO("A", 65));
        keyWasdList.add(new HmVirtualViewBean.KeysDTO("D", 68));

        keyDirectionList = new ArrayList<>();
        keyDirectionList.add(new HmVirtualViewBean.KeysDTO("↑", 38));
        keyDirectionList.add(new HmVirtualViewBean.KeysDTO("↓", 40));
        keyDirectionList.add(new HmVirtualViewBean.KeysDTO("←", 37));
        keyDirectionList.add(new HmVirtualViewBean.KeysDTO("→", 39));
    }

    /**
     * Replaces the whole layout: keeps each non-null result of bean.copy(), records the type (1
     * keyboard, otherwise gamepad), tells any operator view, then rebuilds mViews from the beans
     * through the device manager.
     */
    public void loadVirtualData(List<HmVirtualViewBean> list, int type) {
        synchronized (lock) {
            defaultVirBeanList.clear();
            for (HmVirtualViewBean bean : list) {
                HmVirtualViewBean newBean = bean.copy();
                if (newBean != null) {
                    defaultVirBeanList.add(newBean);
                }
            }
            virtualType = type;
            if (operatorView != null) {
                operatorView.setVirType(virtualType);
            }
            mViews.clear();
            mViews.addAll(HmVirtualDeviceManager.get().convertVirBean2View(defaultVirBeanList, getContext(), viewListener, virtualType));
        }
    }

    /**
     * 切换透明度
     *
     * @param alpha 透明度值
     */
    public void setTransparency(float alpha) {
        // Stored on the manager as well as applied to each current view.
        HmVirtualDeviceManager.get().setTransparency(alpha);
        if (mViews != null) {
            for (HmBaseVirtualView baseItem : mViews) {
                baseItem.setTransparency(alpha);
            }
        }
    }


    /**
     * Subclass hook for one keyboard key press or release; type is the source type passed through
     * from the view or rocker.
     */
    protected abstract void receiveKeyBoardData(int action, HmVirtualViewBean.KeysDTO dto, int type);

    protected abstract void receiveStickData(int action, HmVirtualViewBean.KeysDTO dto);


    protected abstract void receiveStickRocker(int index, int direction, float x, float y);

    protected abstract void receiveMouseData(int action, int x, int y, InputOP op);


    /**
     * Callback handed to every control view; it routes their events to the receive methods.
     */
    public HmVirtualViewListener viewListener = new HmVirtualViewListener() {
        // Each key bound to the button is sent on its own; virType 1 goes to the keyboard path,
        // any other value to the gamepad path.
        @Override
        public void onBtnTouchEvent(int action, List<HmVirtualViewBean.KeysDTO> keys, int virType, int sourceType) {
            LogUtils.d(TAG, "onBtnTouchEvent state =" + action + ";size=" + keys.size() + ";sourceType=" + virType);

            for (HmVirtualViewBean.KeysDTO dto : keys) {
                if (virType == 1) {
                    receiveKeyBoardData(action, dto, sourceType);
                } else {
                    receiveStickData(action, dto);
                }
            }
        }

        // Rocker action types 6 and 7 become key presses, 4 and 5 pass analog x and y through, 3
        // becomes a direction-pad value; other types are dropped.
        @Override
        public void onRockerTouchEvent(int index, List<HmVirtualViewBean.KeysDTO> keys, int virType, int actionType, int currentDirection, int lastDirection, float x, float y) {
            LogUtils.d(TAG, "onRockerTouchEvent :" + keys.size() + ";" + actionType + ";" + x + ";" + y);
            switch (actionType) {
                case 6:
                case 7:
                    parseKeyBoardRocker(index, keys, currentDirection, lastDirection, actionType);
                    break;
                case 4:
                case 5:
                    receiveStickRocker(index, actionType, x, y);
                    break;
                case 3:
                    parseDirectionData(index, keys, currentDirection);
                    break;
                default:
                    break;
            }
        }

        // Buttons 8, 9 and 10 map to left, right and middle mouse buttons; any other button is
        // logged and dropped, even for a move.
        @Override
        public void onMouseTouchEvent(int action, int button, int x, int y, int extra) {
            InputOP op;
            switch (button) {
                case 8:
                    op = InputOP.OP_MOUSE_BUTTON_LEFT;
                    break;
                case 9:
                    op = InputOP.OP_MOUSE_BUTTON_RIGHT;
                    break;
                case 10:
                    op = InputOP.OP_MOUSE_BUTTON_MIDDLE;
                    break;
                default:
                    op = null;
                    break;
            }
            if (op == null) {
                LogUtils.e(TAG, "onMouseTouchEvent error = " + button);
                return;
            }
            // A move keeps the button check above but is sent as a pointer move instead of a
            // button event.
            if (action == MotionEvent.ACTION_MOVE) {
                op = InputOP.OP_MOUSE_MOV;
            }
            receiveMouseData(action, x, y, op);
        }

        // Clicks only select a view for the operator while edit mode is on.
        @Override
        public void onClickListener(HmBaseVirtualView view) {
            if (!HmVirtualDeviceManager.editMode) {
                LogUtils.e(TAG, "now is not editMode");
                return;
            }
            if (operatorView != null) {
                operatorView.selectVirtualView(view);
            }
        }
    };

    /**
     * Callbacks from the operator view; each ends with the lists matching the operator's result.
     */
    private final HmVirtualOperatorView.OperateListener operateListener = new HmVirtualOperatorView.OperateListener() {

        // Deletes the stored layout for the current type, then reloads that type's layout from the
        // manager.
        @Override
        public void onReset() {
            if (virtualType == 1) {
                HmVirtualDeviceManager.get().deleteLocalKeyboardLayout(getContext());
                loadVirtualData(HmVirtualDeviceManager.get().getKeyboardLayout(), 1);
            } else {
                HmVirtualDeviceManager.get().deleteLocalXboxLayout(getContext());
                loadVirtualData(HmVirtualDeviceManager.get().getXboxLayout(), 0);
            }
        }

        // Removes the view and its bean together so saving and drawing stay consistent.
        @Override
        public void onDelete(HmBaseVirtualView who) {
            synchronized (lock) {
                mViews.remove(who);
                defaultVirBeanList.remove(who.getViewBean());
            }
        }

        // Saves the current beans, leaves edit mode and reloads the layout; loadVirtualData takes
        // the same lock again, which a synchronized block allows on the same thread.
        @Override
        public void onSave() {
            synchronized (lock) {
                HmVirtualDeviceManager.get().saveLayout(defaultVirBeanList, virtualType, getContext());
                HmVirtualDeviceManager.editMode = false;
                if (virtualType == 1) {
                    loadVirtualData(HmVirtualDeviceManager.get().getKeyboardLayout(), 1);
                } else {
                    loadVirtualData(HmVirtualDeviceManager.get().getXboxLayout(), 0);
                }
            }
        }

        // Leaves edit mode without saving and rebuilds the lists from the manager's layout for the
        // current type.
        @Override
        public void onExit() {
            HmVirtualDeviceManager.editMode = false;
            if (virtualType == 1) {
                loadVirtualData(HmVirtualDeviceManager.get().getKeyboardLayout(), 1);
            } else {
                loadVirtualData(HmVirtualDeviceManager.get().getXboxLayout(), 0);
            }
        }

        // Uses the view's own bean, so the bean list holds the object the view reports back on
        // delete.
        @Override
        public void onAdd(HmVirtualViewBean hmVirtualViewBean) {
            synchronized (lock) {
                HmBaseVirtualView view = HmVirtualDeviceManager.get().convertOneBean2View(hmVirtualViewBean, getContext(), viewListener, virtualType);
                mViews.add(view);
                defaultVirBeanList.add(view.getViewBean());
            }
        }
    };


    /**
     * Turns on edit mode; a second call while the operator already exists and edit mode is on does
     * nothing.
     */
    public void enterEditModel() {
        if (this.operatorView != null && HmVirtualDeviceManager.editMode) {
            LogUtils.e(TAG, "now it's editing model already");
            return;
        }
        HmVirtualDeviceManager.editMode = true;
        // The operator view is built once and added to the parent only when the parent is a
        // ViewGroup; later calls reuse and show it again.
        if (operatorView == null) {
            operatorView = new HmVirtualOperatorView(getContext());
            operatorView.setOperateListener(operateListener);
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).addView(operatorView);
            }
        }
        operatorView.setVirType(virtualType);
        operatorView.setVisibility(View.VISIBLE);
    }


    /**
     * Receives the rocker index as the action argument of receiveStickData.
     */
    private void parseDirectionData(int index, List<HmVirtualViewBean.KeysDTO> keys, int direction) {
        if (keys == null) {
            LogUtils.e(TAG, "send stick direction error  keys size < 4");
            return;
        }
        // 300, 700, 500 and 100 send UP 1, DOWN 2, LEFT 4 and RIGHT 8; any other direction sends
        // ("NONE", 0), releasing the pad.
        switch (direction) {
            case 300:
                receiveStickData(index, new HmVirtualViewBean.KeysDTO("UP", 1));
                break;
            case 700:
                receiveStickData(index, new HmVirtualViewBean.KeysDTO("DOWN", 2));
                break;
            case 500:
                receiveStickData(index, new HmVirtualViewBean.KeysDTO("LEFT", 4));
                break;
            case 100:
                receiveStickData(index, new HmVirtualViewBean.KeysDTO("RIGHT", 8));
                break;

            default:
                receiveStickData(index, new HmVirtualViewBean.KeysDTO("NONE", 0));
                break;
        }
    }


    /**
     * The first argument is the rocker index from onRockerTouchEvent.
     */
    private void parseKeyBoardRocker(final int action, List<HmVirtualViewBean.KeysDTO> keys, int currentDirection, int lastDirection, int actionType) {
        // type 7 uses the arrow keys, any other type the WASD keys
        List<HmVirtualViewBean.KeysDTO> sourceKeys = actionType == 7 ? this.keyDirectionList : keyWasdList;

        // When it is 0, keys of the last direction go up before keys of the current one go down;
        // e.g. 300 to 200 on WASD releases W (index 0) and then presses D and W (indices 3 and 0).
        // Otherwise the keys of the current direction are released.
        if (action == 0) {
            for (int index : getKeysIndexByDirection(lastDirection)) {
                receiveKeyBoardData(MotionEvent.ACTION_UP, sourceKeys.get(index), actionType);
            }
            for (int index : getKeysIndexByDirection(currentDirection)) {
                receiveKeyBoardData(MotionEvent.ACTION_DOWN, sourceKeys.get(index), actionType);
            }
        } else {
            for (int index : getKeysIndexByDirection(currentDirection)) {
                receiveKeyBoardData(MotionEvent.ACTION_UP, sourceKeys.get(index), actionType);
            }
        }
    }

    /**
     * Maps a rocker direction to indices in the key list (0 up, 1 down, 2 left, 3 right).
     */
    private int[] getKeysIndexByDirection(int direction) {
        // Directions 200, 400, 800 and 600 give two indices, so one rocker position can hold two
        // keys.
        switch (direction) {
            case 300:
                return new int[]{0};
            case 200:
                return new int[]{3, 0};
            case 400:
                return new int[]{2, 0};
            case 700:
                return new int[]{1};
            case 800:
                return new int[]{3, 1};
            case 600:
                return new int[]{2, 1};
            case 500:
                return new int[]{2};
            case 100:
                return new int[]{3};
        }
        // Unknown directions give an empty array, so callers send no keys.
        return new int[]{};
    }

    /**
     * Entry point for touches; does nothing while the view is GONE.
     */
    public void touchEvent(MotionEvent ev) {
        if (getVisibility() == View.GONE) {
            return;
        }
        //修改编排时，消费点击事件,不处理按键相关的事件
        if (operatorView != null && HmVirtualDeviceManager.editMode && operatorView.consumeThisEvent(ev)) {
            return;
        }

        boolean isConsume = false;
        // Every view sees the event outside edit mode, so several controls can react to one
        // multi-touch event.
        for (HmBaseVirtualView baseItem : mViews) {
            boolean isSelect = baseItem.onTouchEvent(ev);
            if (isSelect && ev.getAction() == MotionEvent.ACTION_DOWN) {
                isConsume = true;
            }
            // In edit mode the first view that claims the event stops the loop, so only one
            // control is picked.
            if (isSelect && HmVirtualDeviceManager.editMode) {
                break;
            }
        }
        //修改编排时，按下时间没有选中任何控件，即为取消选择
        if (operatorView != null && HmVirtualDeviceManager.editMode && ev.getAction() == MotionEvent.ACTION_DOWN && !isConsume) {
            operatorView.selectVirtualView(null);
        }
    }

    /**
     * 绘制线程
     */
    private void createDrawThread() {
        // The thread runs until isAbleDraw is false or a newer thread replaces it; it holds the
        // lock only while drawing, not while sleeping.
        drawThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().setName("HmDrawVirtualThread");
                LogUtils.i(TAG, "HmDrawVirtualThread start");
                // Sleeping 10 ms before each frame caps the loop near 100 frames per second.
                while (isAbleDraw) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    synchronized (lock) {
                        try {
                            // Checked again inside the lock because the destroy callback may have
                            // run during the sleep, and a newer draw thread may have replaced this one.
                            if (!isAbleDraw || drawThread != Thread.currentThread()) {
                                return;
                            }
                            canvas = lockCanvas();
                            // The view draws over other content, so the buffer is cleared to fully
                            // transparent before each frame.
                            canvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
                            for (HmBaseVirtualView v : mViews) {
                                if (!isAbleDraw) {
                                    return;
                                }
                                // Each view gets the full list before drawing.
                                v.updateVirtualViewList(mViews);
                                v.draw(canvas);
                            }
                        } catch (Throwable th) {
                            LogUtils.e(TAG, "HmDrawVirtualThread draw error :" + th.getMessage());
                        } finally {
                            // Posting the canvas in finally hands the buffer back even when a view
                            // throws during drawing.
                            try {
                                if (canvas != null) {
                                    unlockCanvasAndPost(canvas);
                                }
                            } catch (Exception e) {
                                LogUtils.e(TAG, "HmDrawVirtualThread unlock canvas error");
                            }
                        }
                    }
                }
                LogUtils.i(TAG, "HmDrawVirtualThread end");
            }
        });
    }
}
