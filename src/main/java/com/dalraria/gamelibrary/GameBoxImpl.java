/*
 * Static entry point of a game-hall SDK that keeps all state in static fields plus the
 * "HappyGame_Hall" preferences file. init must run first: it stores the Application, picks
 * production or test endpoints, sets up FileDownloader and writes the CDN, API URL and SDK version
 * to preferences. Later calls read that state back. createGameFragment and both start overloads
 * build a GameInfoData for the hall package "game_0", either embedded as a Fragment or launched in
 * MyGameWebViewActivity. The remaining methods cache user, ad and analytics settings in the shared
 * GameConfig, derive a stable user account, and list games from stored or built-in JSON.
 */
package com.dalraria.gamelibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.ads.adapter.core.AdManager;
import app.ads.adapter.GameConfig;

import com.google.gson.Gson;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;
import com.umeng.commonsdk.UMConfigure;
import com.dalraria.gamelibrary.activity.MyGameWebViewActivity;
import com.dalraria.gamelibrary.common.FileUtils;
import com.dalraria.gamelibrary.common.GameCallback;
import com.dalraria.gamelibrary.common.GameInfoEntity;
import com.dalraria.gamelibrary.entity.GameInfoData;
import com.dalraria.gamelibrary.fragment.GameFragment;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class GameBoxImpl {
    /**
     * mLiuHai becomes 1 once a notch is reported and nothing here sets it back to 0. mGameID
     * selects which "game_<id>_landscape" preference isVertical reads.
     */
    public static int mLiuHai = 0, mGameID = 0;
    public static Application mApplication;
    public static boolean SHOW_LOG = true;
    public static boolean isDebug;
    public static String mCDN = "";
    public static GameCallback mGameCallback;
    /**
     * Shared configuration that the user, ad and openid setters below all write into, and that
     * getUserID reads the nickname and platform from.
     */
    public static GameConfig mConfig = new GameConfig();
    /**
     * In-memory copy of the "uid" preference. A value of 0 means nothing has been set in this
     * process, so getUserGameID falls back to preferences.
     */
    public static int mGameUid = 0;
    /**
     * Written by init into both preference files: as an int in "HappyGame_Hall" and as a string in
     * "HappyGame".
     */
    public final static int SDK_VERSION = 1002;

    public final static int VERSION = 1;
    /**
     * 开启日志
     *
     * @param show 默认开启
     */
    public static void enableLog(boolean show) {
        SHOW_LOG = show;
    }

    public static Fragment createGameFragment(Activity context, boolean hasBanner) {
        // The CDN is resolved in two steps. The string resource is used only while mCDN is still
        // empty, and the stored "cdn" preference then overrides it. Since init always writes
        // "cdn", the preference wins after init.
        if (mCDN.equals("")) mCDN = mApplication.getString(R.string.xwz_cdn);
        mCDN = mApplication.getApplicationContext().getSharedPreferences("HappyGame_Hall", 0).getString("cdn", mCDN);
        GameInfoData mGameInfo = new GameInfoData();
        mGameInfo.setUrl(String.format("%szip/game_0.zip?tick=%d", mCDN, System.currentTimeMillis() / 1000));
        mGameInfo.setType(0);
        mGameInfo.setOrientation(1);
        mGameInfo.setSortIndex(0);
        mGameInfo.setFolder("game_0");
        mGameInfo.setGameId(0);
        mGameInfo.setHasBanner(hasBanner);
        // The embedded fragment hides its close control, whereas both start overloads set
        // hideClose to false.
        mGameInfo.setHideClose(true);
        //获取配置信息
        SharedPreferences sharedPreferences = mApplication.getSharedPreferences("HappyGame_Hall", 0);
        //版本号
        int version = sharedPreferences.getInt("hall_version", 0);
        mGameInfo.setVersion(version);
        FileUtils.createPath(context);

        // The notch result may arrive after the fragment is returned, so getLiuHai can read 0
        // until the callback has run.
        NotchScreenManager.getInstance().getNotchInfo(context, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                if (notchScreenInfo != null && notchScreenInfo.hasNotch) {
                    mLiuHai = 1;
                }
            }
        });

        // mGameInfo is fully configured by this point, so the fragment receives the hall URL,
        // orientation, banner flag and stored version together.
        return GameFragment.newInstance(mGameInfo);
    }


    public static Application getApplication() {
        return mApplication;
    }

    public static String getCDN() {
        return mCDN;
    }

    public static int getGameID() {
        return mGameID;
    }

    /**
     * Builds the list from the "games_json" preference. When that is empty, a built-in JSON is
     * used instead, chosen by isDebug. Each top-level key holds one game object.
     */
    public static List<GameInfoEntity> getGameList() {
        List<GameInfoEntity> gameInfoList = new ArrayList<>();
        SharedPreferences sharedPreferences = mApplication.getSharedPreferences("HappyGame_Hall", 0);
        // Reading the same preferences file that init wrote to means mApplication must already be
        // set, otherwise this line fails with a NullPointerException.
        String json = sharedPreferences.getString("games_json", "");
        if (TextUtils.isEmpty(json)) {
            if (isDebug) {
                json = "{ \"game_0\": { \"gameid\": \"0\", \"name\": \"大厅\", \"version\": \"1001\", \"update\": \"1030\", \"landscape\": \"10\", \"fullscreen\": \"1\", \"type\": \"0\" }, \"game_1\": { \"gameid\": \"1\", \"name\": \"采油小怪\", \"version\": \"1000\", \"update\": \"1023\", \"landscape\": \"0\", \"fullscreen\": \"1\", \"type\": \"0\" }, \"game_2\": { \"gameid\": \"2\", \"name\": \"最强炮塔\", \"version\": \"1000\", \"update\": \"1022\", \"landscape\": \"0\", \"fullscreen\": \"1\", \"type\": \"0\" }, \"game_3\": { \"gameid\": \"3\", \"name\": \"僵尸感染\", \"version\": \"1000\", \"update\": \"1018\", \"landscape\": \"0\", \"fullscreen\": \"1\", \"type\": \"0\" }, \"game_4\": { \"gameid\": \"4\", \"name\": \"僵尸弓箭手\", \"version\": \"1001\", \"update\": \"1018\", \"landscape\": \"0\", \"fullscreen\": \"1\", \"type\": \"0\" }, \"game_5\": { \"gameid\": \"5\", \"name\": \"欢乐水杯\", \"version\": \"1000\", \"update\": \"1018\", \"landscape\": \"0\", \"fullscreen\": \"1\", \"type\": \"1\" }, \"game_6\": { \"gameid\": \"6\", \"name\": \"飞刀大师\", \"version\": \"1000\", \"update\": \"1018\", \"landscape\": \"0\", \"fullscreen\": \"1\", \"type\": \"0\" }, \"game_7\": { \"gameid\": \"7\", \"name\": \"小鸡历险记\", \"version\": \"1001\", \"update\": \"1018\", \"landscape\": \"0\", \"fullscreen\": \"1\", \"type\": \"0\" }, \"game_8\": { \"gameid\": \"8\", \"name\": \"王者之刃\", \"version\": \"1000\", \"update\": \"1018\", \"landscape\": \"0\", \"fullscreen\": \"1\", \"type\": \"1\" }, \"game_9\": { \"gameid\": \"9\", \"name\": \"拯救小宝\", \"version\": \"1000\", \"update\": \"1018\", \"landscape\": \"0\", \"fullscreen\": \"1\", \"type\": \"2\" }, \"game_10\": { \"gameid\": \"10\", \"name\": \"拯救咸鱼王\", \"version\": \"1000\", \"update\": \"1018\", \"landscape\": \"0\", \"fullscreen\": \"1\", \"type\": \"0\" }, \"game_11\": { \"gameid\": \"11\", \"name\": \"火力飙车\", \"version\": \"1000\", \"update\": \"1018\", \"landscape\": \"0\", \"fullscreen\": \"1\", \"type\": \"2\" }, \"game_12\": { \"gameid\": \"12\", \"name\": \"割绳子\", \"version\": \"1001\", \"update\": \"1018\", \"landscape\": \"0\", \"fullscreen\": \"1\", \"type\": \"0\" }, \"game_13\": { \"gameid\": \"13\", \"name\": \"脖子伸一伸\", \"version\": \"1001\", \"update\": \"1018\", \"landscape\": \"0\", \"fullscreen\": \"1\", \"type\": \"1\" }, \"game_14\": { \"gameid\": \"14\", \"name\": \"保龄球冲冲冲\", \"version\": \"1000\", \"update\": \"1031\", \"landscape\": \"0\", \"fullscreen\": \"1\", \"type\": \"0\" }, \"game_15\": { \"gameid\": \"15\", \"name\": \"海滨消消消\", \"version\": \"1000\", \"update\": \"1031\", \"landscape\": \"0\", \"fullscreen\": \"1\", \"type\": \"2\" }, \"game_16\": { \"gameid\": \"16\", \"name\": \"超级串串\", \"version\": \"1000\", \"update\": \"1031\", \"landscape\": \"0\", \"fullscreen\": \"1\", \"type\": \"0\" }, \"game_17\": { \"gameid\": \"17\", \"name\": \"全明星足球\", \"version\": \"1000\", \"update\": \"1031\", \"landscape\": \"0\", \"fullscreen\": \"1\", \"type\": \"0\" }, \"game_18\": { \"gameid\": \"18\", \"name\": \"一口吃掉\", \"version\": \"1000\", \"update\": \"1031\", \"landscape\": \"0\", \"fullscreen\": \"1\", \"type\": \"0\" }, \"game_19\": { \"gameid\": \"19\", \"name\": \"消方块\", \"version\": \"1000\", \"update\": \"1031\", \"landscape\": \"0\", \"fullscreen\": \"1\", \"type\": \"0\" } }";
            } else {//上线才有这份数据
                json = "{ \"game_0\": { \"gameid\": \"0\", \"name\": \"大厅\", \"version\": \"1003\", \"update\": \"1019\", \"landscape\": \"0\", \"fullscreen\": \"1\", \"type\": \"0\" }, \"game_1\": { \"gameid\": \"1\", \"name\": \"采油小怪\", \"version\": \"1003\", \"update\": \"1024\", \"landscape\": \"0\", \"fullscreen\": \"1\", \"type\": \"0\" }, \"game_2\": { \"gameid\": \"2\", \"name\": \"最强炮塔\", \"version\": \"1000\", \"update\": \"1024\", \"landscape\": \"0\", \"fullscreen\": \"1\", \"type\": \"0\" }, \"game_3\": { \"gameid\": \"3\", \"name\": \"僵尸感染\", \"version\": \"1000\", \"update\": \"1024\", \"landscape\": \"0\", \"fullscreen\": \"1\", \"type\": \"0\" }, \"game_4\": { \"gameid\": \"4\", \"name\": \"僵尸弓箭手\", \"version\": \"1002\", \"update\": \"1024\", \"landscape\": \"0\", \"fullscreen\": \"1\", \"type\": \"0\" }, \"game_5\": { \"gameid\": \"5\", \"name\": \"欢乐水杯\", \"version\": \"1000\", \"update\": \"1024\", \"landscape\": \"0\", \"fullscreen\": \"1\", \"type\": \"0\" }, \"game_6\": { \"gameid\": \"6\", \"name\": \"飞刀大师\", \"version\": \"1001\", \"update\": \"1024\", \"landscape\": \"0\", \"fullscreen\": \"1\", \"type\": \"0\" }, \"game_7\": { \"gameid\": \"7\", \"name\": \"小鸡历险记\", \"version\": \"1000\", \"update\": \"1024\", \"landscape\": \"0\", \"fullscreen\": \"1\", \"type\": \"0\" }, \"game_8\": { \"gameid\": \"8\", \"name\": \"王者之刃\", \"version\": \"1000\", \"update\": \"1025\", \"landscape\": \"0\", \"fullscreen\": \"1\", \"type\": \"0\" }, \"game_9\": { \"gameid\": \"9\", \"name\": \"拯救小宝\", \"version\": \"1001\", \"update\": \"1025\", \"landscape\": \"0\", \"fullscreen\": \"1\", \"type\": \"0\" }, \"game_10\": { \"gameid\": \"10\", \"name\": \"拯救咸鱼王\", \"version\": \"1000\", \"update\": \"1024\", \"landscape\": \"0\", \"fullscreen\": \"1\", \"type\": \"0\" }, \"game_11\": { \"gameid\": \"11\", \"name\": \"火力飙车\", \"version\": \"1000\", \"update\": \"1025\", \"landscape\": \"0\", \"fullscreen\": \"1\", \"type\": \"0\" }, \"game_12\": { \"gameid\": \"12\", \"name\": \"割绳子\", \"version\": \"1000\", \"update\": \"1024\", \"landscape\": \"0\", \"fullscreen\": \"1\", \"type\": \"0\" }, \"game_13\": { \"gameid\": \"13\", \"name\": \"脖子伸一伸\", \"version\": \"1000\", \"update\": \"1024\", \"landscape\": \"0\", \"fullscreen\": \"1\", \"type\": \"0\" }, \"game_14\": { \"gameid\": \"14\", \"name\": \"保龄球冲冲冲\", \"version\": \"1000\", \"update\": \"1027\", \"landscape\": \"0\", \"fullscreen\": \"1\", \"type\": \"0\" }, \"game_15\": { \"gameid\": \"15\", \"name\": \"海滨消消消\", \"version\": \"1000\", \"update\": \"1027\", \"landscape\": \"0\", \"fullscreen\": \"1\", \"type\": \"0\" }, \"game_16\": { \"gameid\": \"16\", \"name\": \"超级串串\", \"version\": \"1000\", \"update\": \"1027\", \"landscape\": \"0\", \"fullscreen\": \"1\", \"type\": \"0\" } }";
            }
        }
        try {
            // A JSONException, whether at parse time or on a later key, ends the loop. Games added
            // before the failure are still returned, and an unparsable document yields an empty
            // list.
            JSONObject jsonObject = new JSONObject(json);
            // Order follows the JSONObject's key iteration. Keys are not sorted here.
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // getString returns the nested object as JSON text, which Gson then maps onto
                // GameInfoEntity.
                String gameJsonString = jsonObject.getString(key);

                Gson gson = new Gson();

                // 解json成json对象
                GameInfoEntity gameInfoEntity = gson.fromJson(gameJsonString, GameInfoEntity.class);

                //添加图标地址
                gameInfoEntity.setImgUrl(sharedPreferences.getString("cdn", mCDN) + "cdn/0/cdn/games/" + gameInfoEntity.getGameid() + "/icon.png");

                gameInfoList.add(gameInfoEntity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return gameInfoList;
    }

    public static int getLiuHai() {
        return mLiuHai;
    }

    public static int getUserGameID() {
        // A positive cached uid skips the preference read. A uid read from preferences is returned
        // but not cached in mGameUid.
        if (mGameUid > 0) return mGameUid;

        SharedPreferences sharedPreferences = mApplication.getApplicationContext().getSharedPreferences("HappyGame_Hall", Context.MODE_PRIVATE);

        // Returns 0 when no uid has ever been stored.
        return sharedPreferences.getInt("uid", 0);
    }

    public static String getUserID() {
        // A non-empty nickname from GameConfig always takes precedence over the stored or
        // generated account.
        if (mConfig.getNickname().equals("")) {
            //没有传入用户名
            SharedPreferences sharedPreferences = mApplication.getApplicationContext().getSharedPreferences("HappyGame_Hall", Context.MODE_PRIVATE);

            String account = sharedPreferences.getString("account", "");

            // The account is created once and then reused from preferences, so the same device
            // keeps the same ID across launches.
            if (account.equals("")) {
                //分配一个随机账号
                account = String.format("%d_%s", mConfig.getPlatform(), md5(UUID.randomUUID().toString()));

                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("account", account);
                editor.apply();

                // Only a newly generated account is pushed into GameConfig as the login nickname.
                // An account read back from preferences is returned without updating mConfig.
                mConfig.setNicknameForLogin(account);
            }

            return account;
        } else
            return mConfig.getNickname();
    }

    /**
     * 初始化
     */
    public static int init(Application application, int gameId, String session, int env) {
        mApplication = application;

        String uString;
        String vString;
        // env 0 selects production with logging off. Any other value selects the test endpoints
        // with logging on and isDebug true, which also switches getGameList's fallback data.
        if (env == 0) {
            //正式
            SHOW_LOG = false;
            isDebug = false;
            uString = "https://api.example/happy_game/";
            vString = "https://cdn.example/appgames/updating/happygame/";
        } else {
            //测试
            SHOW_LOG = true;
            isDebug = true;
            uString = "https://test-api.example/happy_game/";
            vString = "https://test-cdn.example/other/hg/";
        }
        // Configures the download library once for the application, with 20000 ms connect and read
        // timeouts for every download connection.
        FileDownloader.setupOnApplicationOnCreate(application)
                .connectionCreator(new FileDownloadUrlConnection.Creator(new FileDownloadUrlConnection.Configuration()
                        .connectTimeout(20000)
                        .readTimeout(20000)))
                .commit();

        //cdn
        SharedPreferences sharedPreferences = application.getSharedPreferences("HappyGame_Hall", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // This overwrites any CDN saved earlier by setCDN, so a custom CDN lasts only until the
        // next init.
        editor.putString("cdn", vString);
        //请求接口地址
        editor.putString("url", uString);
        editor.putInt("sdk_ver", SDK_VERSION);
        editor.apply();

        //游戏SDK配置
        sharedPreferences = application.getSharedPreferences("HappyGame", 0);
        editor = sharedPreferences.edit();
        // The second preferences file stores the version as a string, unlike the int written to
        // "HappyGame_Hall".
        editor.putString("game_sdk_ver", "" + SDK_VERSION);
        editor.apply();

        // The session is stored together with gameId in GameConfig. The gameId argument does not
        // change mGameID.
        mConfig.setSession(session, gameId);
        // Always returns 0, and the same holds for the other int-returning setters except the
        // three-argument start.
        return 0;
    }

    /**
     * appid
     */
    public static int initTencentAD(String appId) {
        // Only stores the app ID in GameConfig. Nothing is initialised here.
        mConfig.setAppId(appId);
        return 0;
    }

    /**
     * 初始化友盟统计
     */
    public static void initUmeng(Context context, String appKey, String channel) {
        // Registers the analytics SDK as a phone device type, passing null for the push secret
        // parameter.
        UMConfigure.init(context, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    /**
     * Returns the lowercase hex MD5 of the UTF-8 bytes, always 32 characters. Both checked
     * exceptions are rethrown unchecked.
     */
    public static String md5(String string) {
        byte[] hash;

        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }

        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // Masking with 0xFF turns negative bytes into 0 to 255. Values below 16 need a leading
            // zero: byte 0x0A gives "0a" rather than "a", which keeps the output at two chars per
            // byte.
            if ((b & 0xFF) < 0x10) hex.append("0");
            hex.append(Integer.toHexString(b & 0xFF));
        }

        return hex.toString();
    }

    public static void removeGameCallback() {
        mGameCallback = null;
    }

    /**
     * Updates the in-memory CDN and persists it immediately, so later createGameFragment, start
     * and getGameList calls pick it up through the "cdn" preference.
     */
    public static void setCDN(String path) {
        mCDN = path;
        Context context = mApplication.getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("HappyGame_Hall", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("cdn", mCDN);
        editor.apply();
    }

    public static void setGameCallback(GameCallback gameCallback) {
        mGameCallback = gameCallback;
    }

    public static void setGameID(int gameID) {
        mGameID = gameID;
    }

    /**
     * The avatar argument is passed to setLoginName and avatarUrl to setAvatar. The nickname goes
     * through setNicknameForLogin, the same setter getUserID uses for generated accounts.
     */
    public static int setUser(String nickname, String avatar, String gender, String avatarUrl) {
        mConfig.setNicknameForLogin(nickname);
        mConfig.setLoginName(avatar);
        mConfig.setGender(gender);
        mConfig.setAvatar(avatarUrl);
        return 0;
    }

    public static boolean isVertical() {
        // The hall (game 0) is always treated as portrait.
        if (mGameID == 0) return true;
        else {
            SharedPreferences sharedPreferences = mApplication.getApplicationContext().getSharedPreferences("HappyGame_Hall", 0);
            // For mGameID 5 this reads "game_5_landscape". A stored 0 or a missing key both mean
            // vertical, and any other value means landscape.
            return sharedPreferences.getInt(String.format("game_%d_landscape", mGameID), 0) == 0;
        }
    }

    public static void setUserGameID(int uid) {
        // Non-positive uids are ignored, leaving both the preference and mGameUid unchanged.
        if (uid > 0) {
            Context context = mApplication.getApplicationContext();
            SharedPreferences sharedPreferences = context.getSharedPreferences("HappyGame_Hall", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("uid", uid);
            editor.apply();
            mGameUid = uid;
            return;
        }
    }

    /**
     * 打开大厅
     */
    public static int start(Context activity, boolean hasBanner) {
        // Same CDN resolution as createGameFragment, except the fallback resource is read through
        // the passed Context.
        if (mCDN.equals("")) mCDN = activity.getString(R.string.xwz_cdn);

        mCDN = mApplication.getApplicationContext().getSharedPreferences("HappyGame_Hall", 0).getString("cdn", mCDN);
        GameInfoData mGameInfo = new GameInfoData();
        mGameInfo.setUrl(String.format("%szip/game_0.zip?tick=%d", mCDN, System.currentTimeMillis() / 1000));
        mGameInfo.setType(0);
        mGameInfo.setOrientation(1);
        mGameInfo.setSortIndex(0);
        mGameInfo.setFolder("game_0");
        mGameInfo.setGameId(0);
        mGameInfo.setHasBanner(hasBanner);
        // Unlike the embedded fragment, the launched hall keeps its close control visible.
        mGameInfo.setHideClose(false);
        //获取配置信息
        Context context = activity.getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("HappyGame_Hall", Context.MODE_PRIVATE);
        //版本号
        int version = sharedPreferences.getInt("hall_version", 0);
        mGameInfo.setVersion(version);
        // Opens the hall screen. The method returns 0 straight after the launch call.
        MyGameWebViewActivity.newInstance(activity, mGameInfo);

        return 0;
    }

    /**
     * Same launch as the two-argument start, with the start coordinates attached to the game info.
     */
    public static int start(Context activity, boolean hasBanner, int startX, int startY) {
        // A startX of 0 is rejected. The method shows a short toast, returns -1 and launches
        // nothing.
        if (startX == 0) {
            Toast.makeText(activity, "gameId不能填0", Toast.LENGTH_SHORT).show();
            return -1;
        }

        if (mCDN.equals("")) mCDN = activity.getString(R.string.xwz_cdn);

        mCDN = mApplication.getApplicationContext().getSharedPreferences("HappyGame_Hall", 0).getString("cdn", mCDN);
        GameInfoData mGameInfo = new GameInfoData();
        mGameInfo.setUrl(String.format("%szip/game_0.zip?tick=%d", mCDN, System.currentTimeMillis() / 1000));
        mGameInfo.setType(0);
        mGameInfo.setOrientation(1);
        mGameInfo.setSortIndex(0);
        mGameInfo.setFolder("game_0");
        mGameInfo.setGameId(0);
        mGameInfo.setHasBanner(hasBanner);
        mGameInfo.setHideClose(false);
        //获取配置信息
        Context context = activity.getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("HappyGame_Hall", Context.MODE_PRIVATE);
        //版本号
        int version = sharedPreferences.getInt("hall_version", 0);
        mGameInfo.setVersion(version);
        // These are the only fields that differ from the two-argument start's GameInfoData.
        mGameInfo.setStartX(startX);
        mGameInfo.setStartY(startY);

        MyGameWebViewActivity.newInstance(activity, mGameInfo);

        return 0;
    }


    /**
     * 初始化广告
     */
    public static int initAD(String phone, String openid) {
        // The phone goes into the reserved field and the openid into the login name, both before
        // AdManager.init. AdManager.init receives the Application stored by init, so init must
        // come first.
        mConfig.setReserved(phone);
        mConfig.setLoginName(openid);
        AdManager.init(mApplication, phone, openid);
        return 0;
    }

    /**
     * openId
     */
    public static int userOpenid(String openId) {
        // The openid here goes into the reserved tag, whereas initAD stores its openid as the
        // login name.
        mConfig.setReservedTag(openId);
        return 0;
    }

    /**
     * 手机号 非必填
     */
    public static int userPhone(String phone) {
        // Overwrites the same reserved field that initAD sets, so the last call wins.
        mConfig.setReserved(phone);
        return 0;
    }
}
