/*
 * Base for purchase result handlers. Subclasses implement onSuccess, and showResult turns a
 * failure state code from a fee channel into a short toast.
 */
package com.leo.car.bjcp.thridparty;

import android.content.Context;
import android.widget.Toast;

import com.telmevex.woo3d.util.ContextUtil;

/**
 * 支付结果的回调。
 *
 */
public abstract class PayCallback {
    public abstract void onSuccess();

    /**
     * Accepted states are 2 to 7. States 2, 3, 4, 5 and 6 each show a toast, 7 shows nothing, and
     * any other value, including 1, throws RuntimeException. ContextUtil.prepare runs first with
     * the same context.
     */
    public void showResult(Context context, int payResult) {
        ContextUtil.prepare(context);
        switch (payResult) {
            case 4: {
                Toast.makeText(context, "用户取消", Toast.LENGTH_SHORT).show();
                break;
            }

            case 2: {
                Toast.makeText(context, "计费失败", Toast.LENGTH_SHORT).show();
                break;
            }

            case 5: {
                Toast.makeText(context, "免费", Toast.LENGTH_SHORT).show();
                break;
            }

            case 6: {
                Toast.makeText(context, "无相应计费指令", Toast.LENGTH_SHORT).show();
                break;
            }

            case 3: {
                Toast.makeText(context, "已经计过费", Toast.LENGTH_SHORT).show();
                break;
            }

            case 7: {
                break;
            }
            
            default: {
            	throw new RuntimeException("错误的计费结果状态码：" + payResult);
            }
        }
    }
}
