/*
 * Singleton that sends the comment requests: reply list, add, list, like and delete. Each method
 * starts from the base parameters from CommentParams and lays the caller's map on top, so a caller
 * key replaces a base key of the same name. It passes the merged map to getSignedMap and sends the
 * signed map, with the caller's callback, to the comment URL for its own path.
 */
package com.draralio.sdk.net.request;

import com.draralio.sdk.common.net.Request;
import com.draralio.sdk.entity.BaseEntityOld;
import com.draralio.sdk.entity.comment.AddCommentEntity;
import com.draralio.sdk.entity.comment.CommentListEntity;
import com.draralio.sdk.entity.comment.CommentParams;
import com.draralio.sdk.entity.comment.ReplyListEntity;
import com.draralio.sdk.net.NSubscriber2;
import com.draralio.sdk.net.Path;
import com.draralio.sdk.net.Urls;

import java.util.Map;

public class YLCommentRequest extends Request {
    private volatile static YLCommentRequest request;

    private YLCommentRequest() {
    }

    /**
     * Double-checked lazy creation guarded by the class lock and the volatile field.
     */
    public static YLCommentRequest instance() {
        if (request == null) {
            synchronized (YLCommentRequest.class) {
                if (request == null) {
                    request = new YLCommentRequest();
                }
            }
        }
        return request;
    }

    /**
     * params is a raw Map, so the compiler does not check that its entries are strings. Unlike
     * YLFeedRequest, there is no initialisation or null-callback check here.
     */
    public void replyList(Map params, NSubscriber2<ReplyListEntity> callback) {
        Map<String, String> preparams = CommentParams.getBaseParams();
        preparams.putAll(params);
        // Signing comes after the merge, so the map given to getSignedMap holds both the base and
        // the caller entries.
        Map<String, String> signedMap = CommentParams.getSignedMap(preparams);
        request(Urls.getCommentUrl(Path.COMMENT_REPLY_LIST), signedMap, callback);
    }

    public void addComment(Map params, NSubscriber2<AddCommentEntity> callback) {
        Map<String, String> preParams = CommentParams.getBaseParams();
        preParams.putAll(params);
        Map<String, String> signedMap = CommentParams.getSignedMap(preParams);
        request(Urls.getCommentUrl(Path.COMMENT_ADD_COMMENT), signedMap, callback);
    }

    public void commentList(Map params, NSubscriber2<CommentListEntity> callback) {

        Map<String, String> preParams = CommentParams.getBaseParams();
        preParams.putAll(params);
        Map<String, String> signedMap = CommentParams.getSignedMap(preParams);

        request(Urls.getCommentUrl(Path.COMMENT_COMMENT_LIST), signedMap, callback);
    }

    public void likeComment(Map params, NSubscriber2<BaseEntityOld> callback) {
        Map<String, String> preParams = CommentParams.getBaseParams();
        preParams.putAll(params);
        Map<String, String> signedMap = CommentParams.getSignedMap(preParams);

        request(Urls.getCommentUrl(Path.COMMENT_LIKE_COMMENT), signedMap, callback);
    }

    public void delComment(Map params, NSubscriber2<BaseEntityOld> callback) {
        Map<String, String> preParams = CommentParams.getBaseParams();
        preParams.putAll(params);
        Map<String, String> signedMap = CommentParams.getSignedMap(preParams);

        request(Urls.getCommentUrl(Path.COMMENT_DEL_COMMENT), signedMap, callback);
    }

}
