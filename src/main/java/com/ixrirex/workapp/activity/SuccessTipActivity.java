/*
 * Shows a single success screen whose title, picture and message are chosen by the injected type
 * code, and the limited-withdrawal case also fills in the injected limit. onCreate inflates the
 * layout, binds the views, then fills them, and pressing back returns RESULT_OK to the caller.
 */
package com.ixrirex.workapp.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.base.StatusBarCompatActivity;
import com.ixrirex.workapp.utils.TitleBarStyleUtils;

@Route(path = "/workapp/successTip", extras = 2)
public class SuccessTipActivity extends StatusBarCompatActivity {


    @Autowired
    double withdrawLimit;
    @Autowired
    int type; // 0 (新增密码),1(修改密码) , 2(更换成功), 3(绑定成功), 4(无限额提现) 5(有限额提现)
    @BindView(R.id.img_pic)
    ImageView imgPic;
    @BindView(R.id.tv_desc)
    TextView tvDesc;


    /**
     * A type outside 0 to 5 sets only the back button, so the title, image and text stay as the
     * layout defines them.
     */
    private void showSuccessTip() {
        TitleBarStyleUtils.setLeftBackButton(this);
        if (type == 0) {
            TitleBarStyleUtils.setTitle(this, "密码添加成功");
            imgPic.setImageResource(R.mipmap.ic_dagou);
            tvDesc.setText("密码添加成功!");
        } else if (type == 1) {
            TitleBarStyleUtils.setTitle(this, "密码修改成功");
            imgPic.setImageResource(R.mipmap.ic_dagou);
            tvDesc.setText("密码修改成功!");
        } else if (type == 2) {
            TitleBarStyleUtils.setTitle(this, "更换成功");
            imgPic.setImageResource(R.mipmap.ic_success);
            tvDesc.setText("换绑成功!");
        } else if (type == 3) {
            TitleBarStyleUtils.setTitle(this, "绑定成功");
            imgPic.setImageResource(R.mipmap.ic_success);
            tvDesc.setText("绑定成功!");
        } else if (type == 4) {
            TitleBarStyleUtils.setTitle(this, "申请成功");
            imgPic.setImageResource(R.mipmap.ic_dagou);
            tvDesc.setText("提现申请成功!\n 2-3个工作日到账，如遇周末或节假日将延后");
        } else if (type == 5) {
            TitleBarStyleUtils.setTitle(this, "申请成功");
            // Truncates toward zero: a limit of 500.75 shows as 500 in both places of the message.
            int min = new Double(withdrawLimit).intValue();
            imgPic.setImageResource(R.mipmap.ic_dagou);
            tvDesc.setText("提现申请成功!\n " + min + "元内实时到账," + min + "元以上2-3个工作日到账");
        }
    }


    @Override
    public void onBackPressed() {
        // Reports success to a caller that started this screen for a result, before the default
        // back handling finishes it.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success_tip);
        // Must run before showSuccessTip, which writes to imgPic and tvDesc; both stay null until
        // they are bound.
        ButterKnife.bind(this);
        showSuccessTip();
    }
}
