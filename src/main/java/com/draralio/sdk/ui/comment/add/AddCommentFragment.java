package com.draralio.sdk.ui.comment.add;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.draralio.sdk.common.util.ToastUtil;
import com.draralio.sdk.entity.comment.AddCommentEntity;
import com.draralio.sdk.entity.comment.VideoCommentEntity;
import com.draralio.sdk.net.NSubscriber2;
import com.draralio.sdk.net.request.YLCommentRequest;
import com.draralio.sdk.ui.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 写评论的对话框：发送成功后关闭，关闭时把新评论（没发则为 null）交给 OnDismissListener。
 */
public class AddCommentFragment extends DialogFragment {

    public interface OnDismissListener {
        void onDismiss(VideoCommentEntity added);
    }

    private String mVideoId;
    private EditText mInput;
    private View mSend;
    private VideoCommentEntity mAdded;
    private OnDismissListener mOnDismissListener;

    public static AddCommentFragment newInstance(String videoId) {
        AddCommentFragment fragment = new AddCommentFragment();
        Bundle args = new Bundle();
        args.putString("data", videoId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.yl_fragment_add_comment, container, false);
        mVideoId = getArguments() == null ? null : getArguments().getString("data");
        mInput = view.findViewById(R.id.et_comment);
        mSend = view.findViewById(R.id.tv_send);
        mSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        return view;
    }

    private void send() {
        String content = mInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(getContext(), R.string.yl_comment_empty);
            return;
        }
        mSend.setEnabled(false);
        Map<String, String> params = new HashMap<>();
        params.put("video_id", mVideoId);
        params.put("content", content);
        YLCommentRequest.instance().addComment(params, new NSubscriber2<AddCommentEntity>() {
            @Override
            public void onNext(AddCommentEntity entity) {
                mSend.setEnabled(true);
                if (entity == null || !entity.isOk() || entity.getData() == null) {
                    ToastUtil.show(getContext(), entity == null ? null : entity.getMsg());
                    return;
                }
                mAdded = entity.getData();
                dismissAllowingStateLoss();
            }

            @Override
            public void onError(Throwable t) {
                mSend.setEnabled(true);
                ToastUtil.show(getContext(), R.string.yl_comment_fail);
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnDismissListener != null) mOnDismissListener.onDismiss(mAdded);
    }
}
