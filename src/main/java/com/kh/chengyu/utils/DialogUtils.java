/*
 * Builds the game's dialogs on the platform AlertDialog and shows each one at once. Only the
 * protocol dialog is handed back to the caller. Confirm-style dialogs pass their two buttons to a
 * DialogCallBack. Message-only dialogs have a single OK button that simply closes them. The
 * protocol dialog adds two clickable links in its message, which report to an OnClickCallback.
 */
package com.kh.chengyu.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public class DialogUtils {

    /**
     * The agreement of the first start: agree, disagree, and links to the user agreement and the
     * privacy policy.
     */
    public static AlertDialog showProtocolDialog(Activity activity, OnClickCallback callback) {
        String text = "欢迎使用本游戏！请您阅读并同意《用户协议》和《隐私政策》后开始游戏。";
        SpannableString message = new SpannableString(text);
        // The spans must be set on the SpannableString before setMessage receives it, so that the
        // links travel with the text into the dialog.
        link(message, "《用户协议》", callback::protocolClick);
        link(message, "《隐私政策》", callback::privacyClick);
        // setCancelable(false) stops back presses and outside taps from closing the dialog, so it
        // ends only through agree or disagree.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("用户协议与隐私政策")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("同意", (d, which) -> callback.confirmClick())
                .setNegativeButton("不同意", (d, which) -> callback.cancelClick())
                .show();
        // The message view exists only after show() has built the dialog. Without
        // LinkMovementMethod the spans would still look like links, but taps would never reach
        // ClickableSpan.onClick.
        TextView messageView = dialog.findViewById(android.R.id.message);
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        return dialog;
    }

    private static void link(SpannableString message, String word, Runnable onClick) {
        // The word must occur in the text, because indexOf would return -1 and setSpan rejects a
        // negative start. For "《用户协议》" the span covers six characters, from start to start + 6.
        int start = message.toString().indexOf(word);
        message.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onClick.run();
            }
        }, start, start + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static void showAgeTip(Activity activity) {
        showMessage(activity, "适龄提示", "本游戏适合8周岁以上用户。未成年人请在家长指导下游戏，合理安排游戏时间。");
    }

    /**
     * The answer is right; confirm goes on.
     */
    public static void showTipDialog(Activity activity, DialogCallBack callBack) {
        showConfirm(activity, "回答正确", "恭喜您答对了！", "下一关", callBack);
    }

    /**
     * Every level is done.
     */
    public static void showSuccessDialog(Activity activity) {
        showMessage(activity, "恭喜通关", "您已完成全部关卡！");
    }

    /**
     * A red packet to open.
     */
    public static void showRedPareDialog(Activity activity, DialogCallBack callBack) {
        showConfirm(activity, "红包", "恭喜您获得一个红包！", "打开", callBack);
    }

    /**
     * The amount received from the red packet.
     */
    public static void showAcceptDialog(Activity activity, int amount, DialogCallBack callBack) {
        showConfirm(activity, "领取成功", "恭喜您获得" + amount + "金币", "领取", callBack);
    }

    /**
     * Shows the given answer or tip.
     */
    public static void showAnswerTipDialog(Activity activity, String text) {
        showMessage(activity, "提示", text);
    }

    private static void showMessage(Activity activity, String title, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", null)
                .show();
    }

    private static void showConfirm(Activity activity, String title, String message, String confirm,
                                    DialogCallBack callBack) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(confirm, (d, which) -> callBack.confirmClick())
                .setNegativeButton("取消", (d, which) -> callBack.cancelClick())
                .show();
    }
}
