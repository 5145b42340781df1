/*
 * A dialog for choosing a gamepad control to add as a virtual control. Fifteen image views share
 * one click listener, which maps each view id to a key name, code, keyType and size and passes
 * them to createViewBean. In multi-key mode picks go into the inherited keyList, capped at three,
 * and the combo UI is refreshed. Otherwise a new bean is built in place and passed to the
 * AddListener, and the dialog closes.
 */
package com.privilin.hmcp.virtual.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.privilin.hmcp.R;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;

import java.util.ArrayList;
import java.util.List;

public class HmAddXboxDialog extends HmBaseAddDialog {
    private final String TAG = getClass().getSimpleName();

    public HmAddXboxDialog(Context context, boolean isMoreKeyMode, AddListener addListener) {
        super(context, R.style.privilin_hmcp_virtual_dialog);
        mListener = addListener;
        // The inherited listener, keyList and mode must all be set before initMoreViews runs.
        keyList = new ArrayList<>();
        this.isMoreKeyMode = isMoreKeyMode;
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.hm_dialog_add_xbox, null, false);
        setContentView(rootView);
        TextView tvBack = (TextView) rootView.findViewById(R.id.tvBack);
        tvBack.setText(" < 返回");
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The combo-key row is shown only in multi-key mode.
        if (isMoreKeyMode) {
            rootView.findViewById(R.id.llMoreBtn).setVisibility(View.VISIBLE);
        }
        initMoreViews(rootView);

        findViewById(R.id.imgDirection).setOnClickListener(clickListener);
        findViewById(R.id.imgRRocker).setOnClickListener(clickListener);
        findViewById(R.id.imgLRocker).setOnClickListener(clickListener);
        findViewById(R.id.imgA).setOnClickListener(clickListener);
        findViewById(R.id.imgB).setOnClickListener(clickListener);
        findViewById(R.id.imgX).setOnClickListener(clickListener);
        findViewById(R.id.imgY).setOnClickListener(clickListener);
        findViewById(R.id.imgLT).setOnClickListener(clickListener);
        findViewById(R.id.imgRT).setOnClickListener(clickListener);
        findViewById(R.id.imgLS).setOnClickListener(clickListener);
        findViewById(R.id.imgLB).setOnClickListener(clickListener);
        findViewById(R.id.imgRB).setOnClickListener(clickListener);
        findViewById(R.id.imgRS).setOnClickListener(clickListener);
        findViewById(R.id.imgSelect).setOnClickListener(clickListener);
        findViewById(R.id.imgStart).setOnClickListener(clickListener);
    }

    /**
     * Uses the same three-key rule as the keyboard dialog: at three keys the third is replaced. In
     * single-key mode the bean is built here with scale 1.0, x and y set to 0.5, and the given
     * width and height; with no listener the pick is dropped.
     */
    private void createViewBean(String key, int code, int keyType, int width, int height) {
        if (isMoreKeyMode) {
            if (keyList.size() >= 3) {
                keyList.remove(2);
            }
            keyList.add(new HmVirtualViewBean.KeysDTO(key, code));
            refreshMoreKeyUI();
        } else {
            if (mListener != null) {
                HmVirtualViewBean addBean = new HmVirtualViewBean();
                addBean.setScale(1.0F);
                HmVirtualViewBean.PositionDTO pos = new HmVirtualViewBean.PositionDTO();
                pos.setW(width);
                pos.setH(height);
                pos.setX(0.5d);
                pos.setY(0.5d);
                addBean.setPosition(pos);
                List<HmVirtualViewBean.KeysDTO> keys = new ArrayList<>();
                HmVirtualViewBean.KeysDTO keysDTO = new HmVirtualViewBean.KeysDTO();
                // keyType 3, which comes only from the direction view, ignores the key and code
                // passed in. It stores four keys instead: UP, DOWN, LEFT and RIGHT with codes 1,
                // 2, 4 and 8, each a distinct power of two.
                if (keyType == 3) {
                    keysDTO.setKey("UP");
                    keysDTO.setCode(1);
                    keys.add(keysDTO);
                    keysDTO = new HmVirtualViewBean.KeysDTO();
                    keysDTO.setKey("DOWN");
                    keysDTO.setCode(2);
                    keys.add(keysDTO);
                    keysDTO = new HmVirtualViewBean.KeysDTO();
                    keysDTO.setKey("LEFT");
                    keysDTO.setCode(4);
                    keys.add(keysDTO);
                    keysDTO = new HmVirtualViewBean.KeysDTO();
                    keysDTO.setKey("RIGHT");
                    keysDTO.setCode(8);
                    keys.add(keysDTO);
                } else {
                    // Every other keyType stores exactly the one key and code that were passed in.
                    keysDTO.setKey(key);
                    keysDTO.setCode(code);
                    keys.add(keysDTO);
                }
                addBean.setKeys(keys);
                addBean.setKeyType(keyType);
                mListener.onAdd(addBean);
                dismiss();
            }
        }
    }

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Plain buttons keep keyType 0 at 108×108; only the direction view and the two rockers
            // change the type and size. An id that matches no branch leaves key empty, and the
            // click is ignored.
            String key = "";
            int code = 0;
            int keyType = 0;
            int width = 108, height = 108;
            if (v.getId() == R.id.imgDirection) {
                // The direction view and both rockers are refused in multi-key mode with a toast.
                if (isMoreKeyMode) {
                    showToast("此类型不支持组合键");
                    return;
                }
                key = "Direction";
                keyType = 3;
                width = 240;
                height = 240;
                code = 1;
            } else if (v.getId() == R.id.imgRRocker) {
                if (isMoreKeyMode) {
                    showToast("此类型不支持组合键");
                    return;
                }
                key = "RRocker";
                keyType = 5;
                width = 240;
                height = 240;
                code = 1;
            } else if (v.getId() == R.id.imgLRocker) {
                if (isMoreKeyMode) {
                    showToast("此类型不支持组合键");
                    return;
                }
                key = "LRocker";
                keyType = 4;
                // LRocker is larger, at 380×380, while the direction view and RRocker are 240×240.
                width = 380;
                height = 380;
                code = 1;
            } else if (v.getId() == R.id.imgA) {
                // Most buttons get single-bit codes: A 4096, B 8192, X 16384, Y 32768, START 16,
                // SELECT 32, LS 64, RS 128, LB 256, RB 512. LT and RT use 1025 and 1026, which are
                // not single bits.
                key = "A";
                code = 4096;
            } else if (v.getId() == R.id.imgB) {
                key = "B";
                code = 8192;
            } else if (v.getId() == R.id.imgX) {
                key = "X";
                code = 16384;
            } else if (v.getId() == R.id.imgY) {
                key = "Y";
                code = 32768;
            } else if (v.getId() == R.id.imgLT) {
                key = "LT";
                code = 1025;
            } else if (v.getId() == R.id.imgRT) {
                key = "RT";
                code = 1026;
            } else if (v.getId() == R.id.imgLB) {
                key = "LB";
                code = 256;
            } else if (v.getId() == R.id.imgRB) {
                key = "RB";
                code = 512;
            } else if (v.getId() == R.id.imgLS) {
                key = "LS";
                code = 64;
            } else if (v.getId() == R.id.imgRS) {
                key = "RS";
                code = 128;
            } else if (v.getId() == R.id.imgStart) {
                key = "START";
                code = 16;
            } else if (v.getId() == R.id.imgSelect) {
                key = "SELECT";
                code = 32;
            }
            if (TextUtils.isEmpty(key)) {
                return;
            }
            // All of these buttons reach createViewBean with the key, code, keyType and size set
            // above.
            createViewBean(key, code, keyType, width, height);
        }
    };
}
