package com.eldevio.carquotation.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.eldevio.carquotation.R;

/**
 * 加载 提示
 *
 */
public class MyProgressDialog extends Dialog{
	//Loading.. 加载动画
	private ImageView imageView;
	AnimationDrawable iv_loading_page_car_drawable;
	private Context context;
	//当前显示回话 次数
    int showCount = 0;
    private boolean canBeClosed = true;
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };
	public MyProgressDialog(Context context) {
		super(context, R.style.Dialog);
		setContentView(R.layout.common_waiting_dialog);
		this.context = context;
		imageView = findViewById(R.id.iv_waiting_dialog_show);
		// The image background must be an AnimationDrawable, or this cast throws.
		iv_loading_page_car_drawable =(AnimationDrawable) imageView.getBackground();
		setCanceledOnTouchOutside(false);
	}

	/**
	 * Nested calls only raise showCount. The first call shows the dialog, posts the animation
	 * start to the view, and posts a 90 s timer on the main thread; the dismiss that hides the
	 * dialog cancels it. The timer calls dismiss once, so with showCount 3 it only lowers the
	 * count to 2.
	 */
	@Override
	public void show() {
		try{
				if(!isShowing()){
					showCount = 1;
                    imageView.post(new Runnable() {
                        @Override
                        public void run() {
                            iv_loading_page_car_drawable.start();
                        }
                    });
                    //90s后自动消失
                    imageView.postDelayed(timeout, 90*1000);
					super.show();
                }else{
					showCount++;
				}
		}catch(Exception e){
			e.printStackTrace();
		}

	}	

	@Override
	public void dismiss() {
		try{
			// Each dismiss undoes one show. Only the last hides the dialog and stops the
			// animation.
			if(showCount>1){
				showCount--;
				return;
			}
				if(isShowing()){
					showCount--;
					imageView.removeCallbacks(timeout);
					super.dismiss();
					iv_loading_page_car_drawable.stop();
					imageView.clearAnimation();
				}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
