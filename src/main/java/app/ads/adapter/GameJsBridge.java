/*
 * Exposes Android services to JavaScript in a WebView: preferences, user info, game launching,
 * ads, sound, scores and play counters. JavaScript calls the annotated methods, which run off the
 * UI thread. Ad, sound and hall work is posted to Handlers bound to the constructing thread, and
 * results return through callJs as named events with a JSON payload. Most state lives in the
 * "HappyGame_Hall" preferences file, keyed by game ID. GameBoxImpl.getGameID() returning 0 marks
 * the hall itself, and several writers act only there. The host calls releaseResources when the
 * page is torn down.
 */
package app.ads.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.dalraria.gamelibrary.GameBoxImpl;
import com.dalraria.gamelibrary.activity.BaseFragmentActivity;
import com.dalraria.gamelibrary.common.GameData;
import com.dalraria.gamelibrary.common.RewardData;
import com.dalraria.gamelibrary.common.ScoreData;
import com.dalraria.gamelibrary.entity.GameInfoData;
import com.dalraria.gamelibrary.fragment.GameFragment;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GameJsBridge {
    /**
     * Static so the static getGameName helper and every instance share it; it only serializes
     * HashMaps into JSON strings for JavaScript.
     */
    public static Gson gson = new Gson();
    public WebView webView = null;
    public Context context;
    public GameFragment gameFragment;
    public AdManager adManager;
    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the bridge, so that
     * thread must have one or construction throws.
     */
    public Handler hallHandler = new Handler();
    public SoundManager soundManager = new SoundManager();

    /**
     * Shares the same Looper as hallHandler, so tasks posted to either run in posting order on one
     * thread.
     */
    public Handler adHandler = new Handler();

    /**
     * The AdManager gets the banner container, the WebView and the fragment's splash container,
     * and the SoundManager is tied to the same fragment, so the fragment must be non-null here.
     */
    public GameJsBridge(Context context, WebView webView, FrameLayout container, GameFragment fragment) {
        this.context = context;
        this.webView = webView;
        this.gameFragment = fragment;

        adManager = new AdManager(container, context, webView, fragment.getSplashContainer());
        soundManager.setFragment(gameFragment);
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    @JavascriptInterface
    public void showMessage(String message) {
        // Uses the application context rather than the stored one, so the toast does not depend on
        // the hosting screen.
        Toast.makeText(GameBoxImpl.getApplication(), message, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public String getStringValue(String key, String defaultValue) {
        // Reads are not gated by game ID, unlike the setters below, so a game can read hall values
        // but not change them.
        SharedPreferences prefs = context.getSharedPreferences("HappyGame_Hall", 0);
        return prefs.getString(key, defaultValue);
    }

    @JavascriptInterface
    public void setStringValue(String key, String value) {
        // Inside a game (ID not 0) the write is silently dropped.
        if (GameBoxImpl.getGameID() == 0) {
            SharedPreferences prefs = context.getSharedPreferences("HappyGame_Hall", 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }

    @JavascriptInterface
    public int getIntValue(String key, int defaultValue) {
        // Inside a game this returns the caller's default even if a value is stored; for example,
        // ID 7 with default 3 always yields 3.
        if (GameBoxImpl.getGameID() == 0) {
            SharedPreferences prefs = context.getSharedPreferences("HappyGame_Hall", 0);
            return prefs.getInt(key, defaultValue);
        }

        return defaultValue;
    }

    @JavascriptInterface
    public void setIntValue(String key, int value) {
        // Same hall-only rule as setStringValue.
        if (GameBoxImpl.getGameID() == 0) {
            SharedPreferences prefs = context.getSharedPreferences("HappyGame_Hall", 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(key, value);
            editor.apply();
        }
    }

    // JavaScript can fetch user info from the GameConfig held by GameBoxImpl via getters.

    @JavascriptInterface
    public int loginType() {
        return GameBoxImpl.mConfig.getLoginType();
    }

    @JavascriptInterface
    public String loginName() {
        return GameBoxImpl.mConfig.getLoginName();
    }

    @JavascriptInterface
    public int getPlatform() { return GameBoxImpl.mConfig.getPlatform(); }

    @JavascriptInterface
    public String getToken() { return GameBoxImpl.mConfig.getToken(); }

    @JavascriptInterface
    public String getGender() { return GameBoxImpl.mConfig.getGender(); }

    @JavascriptInterface
    public String getAvatar() { return GameBoxImpl.mConfig.getAvatar(); }

    /**
     * Comes from GameBoxImpl directly rather than from the config object.
     */
    @JavascriptInterface
    public String getUid() { return GameBoxImpl.getUserID(); }

    @JavascriptInterface
    public int login() {
        // The result reaches JavaScript later as a "login" event with code 0, after this method
        // has already returned 2.
        hallHandler.post(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> map = new HashMap<>();
                map.put("code", 0);

                callJs("login", map);
            }
        });

        return 2;
    }

    @JavascriptInterface
    public void starHGame(int gameID, String url) {
        // Launches with the URL exactly as given, portrait orientation 1, no banner and extra 1;
        // no version is set, unlike starGame.
        GameInfoData game = new GameInfoData();

        game.setGameId(gameID);
        game.setFolder("game_" + gameID);
        game.setUrl(url);
        game.setType(0);
        game.setHasBanner(false);
        game.setOrientation(1);
        game.setExtra(1);

        GameLauncher.launch(gameFragment, game);
    }

    @JavascriptInterface
    public void starGame(int gameID, int version) {
        SharedPreferences prefs = context.getSharedPreferences("HappyGame_Hall", 0);

        // Reads per-game display settings written by setGameInfo; the defaults give portrait with
        // no banner when nothing is stored.
        int landscape = prefs.getInt(String.format("game_%d_landscape", gameID), 0);
        int fullscreen = prefs.getInt(String.format("game_%d_fullscreen", gameID), 1);

        // The CDN prefix is joined directly with the path; game 7 at version 3 becomes the CDN
        // string followed by "zip/game_7.zip?ver=3".
        String url = String.format( "%szip/game_%d.zip?ver=%d", GameBoxImpl.getCDN(), gameID, version);

        GameInfoData game = new GameInfoData();

        game.setGameId(gameID);
        game.setFolder("game_" + gameID);
        game.setUrl(url);
        game.setType(0);
        // A stored fullscreen of 0 enables the banner, and a nonzero landscape value selects
        // orientation 2 instead of 1.
        game.setHasBanner(fullscreen == 0);
        game.setOrientation(landscape == 0 ? 1 : 2);
        game.setVersion(version);

        GameLauncher.launch(gameFragment, game);
    }

    @JavascriptInterface
    public String getGameInfo() {
        SharedPreferences prefs = context.getSharedPreferences("HappyGame_Hall", 0);

        // Looks up values that setGameInfo stored for the current game; for game 7 the keys are
        // "game_7_token" and "game_7_version", defaulting to "" and 0.
        String token = prefs.getString(String.format("game_%d_token", GameBoxImpl.getGameID()), "");
        int version = prefs.getInt(String.format("game_%d_version", GameBoxImpl.getGameID()), 0);

        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("version", version);
        paramsMap.put("gameid", GameBoxImpl.getGameID());

        return gson.toJson(paramsMap);
    }

    @JavascriptInterface
    public String getLayout() {
        SharedPreferences prefs = context.getSharedPreferences("HappyGame_Hall", 0);
        // Returns the four values saved by setLayout as a JSON object, each 0 if never set.
        int ui = prefs.getInt("ui", 0);
        int group = prefs.getInt("group", 0);
        int games = prefs.getInt("games", 0);
        int token = prefs.getInt("token", 0);

        HashMap<String, Object> map = new HashMap<>();

        map.put("ui", ui);
        map.put("group", group);
        map.put("games", games);
        map.put("token", token);

        return gson.toJson(map);
    }

    @JavascriptInterface
    public String getLayoutJson(String key) {
        SharedPreferences settings = context.getSharedPreferences("HappyGame_Hall", 0);

        // Returns "" when the key is absent.
        return settings.getString(key, "");
    }

    @JavascriptInterface
    public void layoutJson(String key, String value) {
        // Unlike setStringValue, this writes whatever the current game ID is.
        SharedPreferences settings = context.getSharedPreferences("HappyGame_Hall", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.apply();
    }

    @JavascriptInterface
    public void updateHall(int version) {
        SharedPreferences prefs = context.getSharedPreferences("HappyGame_Hall", 0);
        // "hall_version_first" stores the first version ever reported, and "hall_version" is
        // compared when nonzero.
        int v_first = prefs.getInt("hall_version_first", 0);
        int v_current = prefs.getInt("hall_version", 0);

        // The first reported version is only recorded; later ones trigger a reload when newer.
        if (v_first <= 0) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("hall_version_first", version);
            editor.apply();
        } else {
            // With first version 5 and no current version stored, a report of 6 compares against 5
            // and reloads, while 5 does nothing.
            if (version > (v_current == 0 ? v_first : v_current)) {
                adHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The hall is always fetched as game_0 from the CDN, and the reload is
                        // posted so it runs on the Handler's thread rather than the JavaScript
                        // thread.
                        String url = String.format( "%szip/game_0.zip?ver=%d", GameBoxImpl.getCDN(), version);

                        gameFragment.reloadGame(url, version);
                    }
                });
            }
        }
    }

    @JavascriptInterface
    public void saveScreen() {
        // Skipped silently when there is no fragment.
        if (gameFragment != null)
            gameFragment.saveScreen();
    }

    // Close button offset as a fraction of the screen height.
    @JavascriptInterface
    public float closeBtnY() {
        // Converts 46dp to pixels and divides by screen height; at 3 pixels per dp on a
        // 1920-pixel-tall screen that is 138 / 1920, about 0.072.
        return SizeUtils.dp2px(46) * 1.0f / ScreenUtils.getScreenHeight();
    }

    @JavascriptInterface
    public void closeHall() {
        // Only the hall may close its activity, and only when the context is a
        // BaseFragmentActivity; games calling this have no effect.
        if (GameBoxImpl.getGameID() == 0 && context instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) context).finish();
        }
    }

    @JavascriptInterface
    public void umlog(String eventName) {
        // Records a named analytics event against the application context.
        MobclickAgent.onEvent(GameBoxImpl.getApplication(), eventName);
    }

    @JavascriptInterface
    public int showPageAD(String codeId, int adsId) {
        // Only failures are reported back, as an "error" event; showing and closing produce no
        // JavaScript event.
        adHandler.post(new Runnable() {
            @Override
            public void run() {
                AdManager.AdCallback cb = new AdManager.AdCallback() {
                    @Override public void onAdShown(String adType) { }

                    @Override public void onError(int code, String msg) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("code", code);
                        // A message stored under "error_<code>" replaces the SDK's message.
                        map.put("message", getErrorMessage(code, msg));

                        callJs("error", map);
                    }

                    @Override public void onAdClosed(int reason, String adType) { }

                    @Override public void onFallbackLoaded(String codeId, int type) { }
                };

                // An adsId of 0 picks the interaction ad, and any other value picks the unified
                // interstitial.
                if (adsId == 0) {
                    adManager.loadInteractionAd(codeId, cb);
                } else {
                    adManager.loadUnifiedInterstitial(codeId, cb, gameFragment);
                }
            }
        });

        // 0 is returned before the ad is even requested, so it says nothing about success.
        return 0;
    }

    @JavascriptInterface
    public int showVideo(String codeId, String userId, int adType, int adsId) {
        // The callback maps each ad outcome to a JavaScript event: "video" on show, "error" on
        // failure, "reward" on close and "noad" on fallback, and the host game callback is told
        // about play and reward.
        adHandler.post(new Runnable() {
            @Override
            public void run() {
                AdManager.AdCallback cb = new AdManager.AdCallback() {
                    @Override
                    public void onAdShown(String adType) {
                        if (GameBoxImpl.mGameCallback != null) {
                            GameData data = new GameData();

                            data.setGameId(GameBoxImpl.mGameID);
                            data.setGameName(GameJsBridge.getGameName("" + GameBoxImpl.mGameID));

                            GameBoxImpl.mGameCallback.onVideoPlay(data);
                        }

                        // Released before the event is sent, as on the error and fallback paths.
                        gameFragment.releaseHelper();

                        HashMap<String, Object> map = new HashMap<>();
                        map.put("code", 0);
                        map.put("key", adType);

                        callJs("video", map);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        gameFragment.releaseHelper();

                        HashMap<String, Object> map = new HashMap<>();
                        map.put("code", code);
                        map.put("message", getErrorMessage(code, msg));

                        callJs("error", map);
                    }

                    @Override
                    public void onAdClosed(int reason, String adType) {
                        // The close reason is passed through unchanged as the reward code to both
                        // the host callback and JavaScript.
                        if (GameBoxImpl.mGameCallback != null) {
                            RewardData data = new RewardData();

                            data.setGameId(GameBoxImpl.mGameID);
                            data.setGameName(GameJsBridge.getGameName("" + GameBoxImpl.mGameID));
                            data.setRewardCode(reason);

                            GameBoxImpl.mGameCallback.onVideoReward(data);
                        }

                        HashMap<String, Object> map = new HashMap<>();
                        map.put("code", reason);
                        map.put("key", adType);

                        callJs("reward", map);
                    }

                    @Override
                    public void onFallbackLoaded(String adType, int type) {
                        // Sends the ad key and channel type so JavaScript can react to having no
                        // ad.
                        gameFragment.releaseHelper();

                        HashMap<String, Object> map = new HashMap<>();
                        map.put("key", adType);
                        map.put("channel", type);

                        callJs("noad", map);
                    }
                };

                // adType 1 is a rewarded video and 2 is full screen; any other value does nothing.
                // With adsId 0 the orientation is 1 for vertical and 2 otherwise, and other adsId
                // values use the alternate loaders with 0.
                if (adType == 1) {
                    if (adsId == 0) {
                        if (GameBoxImpl.isVertical()) {
                            adManager.showOrLoadRewardVideo(codeId, userId, 1, cb, gameFragment);
                        } else {
                            adManager.showOrLoadRewardVideo(codeId, userId, 2, cb, gameFragment);
                        }
                    } else {
                        adManager.showOrLoadGdtReward(codeId, userId, 0, cb, gameFragment);
                    }
                }

                if (adType == 2) {
                    if (adsId == 0) {
                        if (GameBoxImpl.isVertical()) {
                            adManager.showOrLoadFullScreen(codeId, userId, 1, cb, gameFragment);
                        } else {
                            adManager.showOrLoadFullScreen(codeId, userId, 2, cb, gameFragment);
                        }
                    } else {
                        adManager.showOrLoadInterstitial(codeId, userId, 0, cb,gameFragment);
                    }
                }
            }
        });

        return 0;
    }

    @JavascriptInterface
    public int preloadVideo(String codeId, int adType, int adsId) {
        adHandler.post(new Runnable() {
            @Override
            public void run() {

                int orientation;

                // Orientation is taken when the task runs, not when JavaScript calls.
                if (GameBoxImpl.isVertical()) {
                    orientation = 1;
                } else {
                    orientation = 2;
                }

                // Only adsId 0 preloads; other adsId values are ignored here and are loaded on
                // demand by showVideo.
                if (adType == 1 && adsId == 0) {
                    adManager.loadRewardVideo(codeId, orientation);
                }

                if (adType == 2 && adsId == 0) {
                    adManager.loadFullScreenVideo(codeId, orientation);
                }
            }
        });

        return 0;
    }

    @JavascriptInterface
    public int showOpenAD(String codeID, int adsId) {
        adHandler.post(new Runnable() {
            @Override
            public void run() {
                // adsId 0 shows the splash in the fragment's splash container; other values start
                // a separate splash activity.
                if (adsId == 0) {
                    adManager.showSplashAd(codeID);
                } else {
                    adManager.startSplashActivity(codeID);
                }
            }
        });

        return 0;
    }

    @JavascriptInterface
    public int showBanner(String codeId, String w, String h, int adsId) {
        adHandler.post(new Runnable() {
            @Override
            public void run() {
                if (adsId == 0) {
                    // w and h must parse as numbers: Double.valueOf throws inside the posted task,
                    // after 0 has already been returned, so JavaScript gets no error. A radius of
                    // -1 is passed when none is given.
                    adManager.showExpressBanner(codeId, Double.valueOf(w), Double.valueOf(h), -1);
                } else {
                    adManager.showUnifiedBanner(codeId, Double.valueOf(w), Double.valueOf(h));
                }
            }
        });

        return 0;
    }

    @JavascriptInterface
    public int showBanner(String codeId, String w, String h, int adsId, double radius) {
        adHandler.post(new Runnable() {
            @Override
            public void run() {
                if (adsId == 0) {
                    // The radius applies only to the express banner; the unified banner ignores
                    // it.
                    adManager.showExpressBanner(codeId, Double.valueOf(w), Double.valueOf(h), (float) radius);
                } else {
                    adManager.showUnifiedBanner(codeId, Double.valueOf(w), Double.valueOf(h));
                }
            }
        });

        return 0;
    }

    @JavascriptInterface
    public int closeBanner(String codeId, int adsId) {
        adHandler.post(new Runnable() {
            @Override
            public void run() {
                // adsId 0 only hides the banner, while other values destroy it.
                if (adsId == 0) {
                    adManager.hideBanner();
                } else {
                    adManager.destroyBanner();
                }
            }
        });

        return 0;
    }

    @JavascriptInterface
    public void setGameScore(int gameID, int mark) {
        // The hall (ID 0) may record any game's score; a running game only its own.
        if (GameBoxImpl.getGameID() == 0 || gameID == GameBoxImpl.getGameID()) {
            int ret = 0;
            SharedPreferences prefs = context.getSharedPreferences("HappyGame_Hall", 0);
            int hs = prefs.getInt(String.format("game_%d_mark", gameID), 0);
            // Keeps the best score: stored 120 with mark 150 writes 150 and flags a new record,
            // while mark 100 leaves 120 and flags 0.
            if (mark > hs) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt(String.format("game_%d_mark", gameID), mark);
                editor.apply();
                ret = 1;
            }

            // The host is told of every accepted score, record or not.
            if (GameBoxImpl.mGameCallback != null) {
                ScoreData data = new ScoreData();
                data.setGameId(gameID);
                data.setGameName(GameJsBridge.getGameName("" + gameID));
                data.setScore(mark);
                data.setIsNewRecord(ret);

                GameBoxImpl.mGameCallback.onGameScore(data);
            }
        }
    }

    @JavascriptInterface
    public void setMark(int gameID, int mark) {
        if (GameBoxImpl.getGameID() == 0 || gameID == GameBoxImpl.getGameID()) {
            int ret = 0;
            SharedPreferences prefs = context.getSharedPreferences("HappyGame_Hall", 0);
            int hs = prefs.getInt(String.format("game_%d_mark", GameBoxImpl.getGameID()), 0);
            if (mark > hs) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt(String.format("game_%d_mark", GameBoxImpl.getGameID()), mark);
                editor.apply();
                ret = 1;
            }

            // Unlike setGameScore, the host is notified only while a game other than the hall is
            // current.
            if (GameBoxImpl.mGameCallback != null && GameBoxImpl.getGameID() != 0) {
                ScoreData data = new ScoreData();
                data.setGameId(gameID);
                data.setGameName(GameJsBridge.getGameName("" + gameID));
                data.setScore(mark);
                data.setIsNewRecord(ret);

                GameBoxImpl.mGameCallback.onGameScore(data);
            }
        }
    }

    @JavascriptInterface
    public int getMark() {
        SharedPreferences prefs = context.getSharedPreferences("HappyGame_Hall", 0);
        // Current game's best score, 0 if none is stored.
        return prefs.getInt(String.format("game_%d_mark", GameBoxImpl.getGameID()), 0);
    }

    @JavascriptInterface
    public void setUserGameID(int userGameID) {
        // Stored in GameBoxImpl, not in preferences, so it does not outlive the process.
        GameBoxImpl.setUserGameID(userGameID);
    }

    @JavascriptInterface
    public int getUserGameID() { return GameBoxImpl.getUserGameID(); }

    @JavascriptInterface
    public void closeWaitting() {
        hallHandler.post(new Runnable() {
            @Override
            public void run() {
                // In the hall, JavaScript first gets "enter_hall" with code 1000, and then the
                // fragment starts the game.
                if (gameFragment.getGameId() == 0) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("code", 1000);
                    callJs("enter_hall", map);
                }

                gameFragment.startGame();
            }
        });
    }

    @JavascriptInterface
    public void gameStart() {
        if (GameBoxImpl.mGameCallback != null) {
            GameData data = new GameData();
            data.setGameId(GameBoxImpl.mGameID);
            data.setGameName(GameJsBridge.getGameName("" + GameBoxImpl.mGameID));
            GameBoxImpl.mGameCallback.onGameStart(data);
        }

        SharedPreferences prefs = context.getSharedPreferences("HappyGame_Hall", 0);

        // Counts starts under "games_<id>_starts" (note the "games_" prefix); a first start turns
        // 0 into 1.
        int starts = prefs.getInt(String.format("games_%d_starts", GameBoxImpl.getGameID()), 0);

        starts++;

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(String.format("games_%d_starts", GameBoxImpl.getGameID()), starts);

        editor.apply();
    }

    public String getErrorMessage(int code, String message) {
        SharedPreferences prefs = context.getSharedPreferences("HappyGame_Hall", 0);

        // Falls back to the given message when no "error_<code>" override is stored; code 5 looks
        // up "error_5".
        return prefs.getString(String.format("error_%d", code), message);
    }

    /**
     * Static so ad and score callbacks can use it without an instance. It reads the "games_json"
     * object, where {"game_7":{"name":"X"}} with id "7" yields "X"; a missing entry or name yields
     * "".
     */
    public static String getGameName(String id) {
        SharedPreferences prefs = GameBoxImpl.mApplication.getSharedPreferences("HappyGame_Hall", 0);

        String josnText = prefs.getString("games_json", "{}");

        String name = "";
        try {
            JSONObject object = new JSONObject(josnText);
            if (object.has("game_" + id)) {
                JSONObject object2 = object.getJSONObject("game_" + id);

                if (object2.has("name")) {
                    name = object2.getString("name");
                }
            }
        } catch (JSONException ex) {
            // Malformed JSON is logged and the name stays "".
            ex.printStackTrace();
        }

        return name;
    }

    @JavascriptInterface
    public void gameOver() {

        if (GameBoxImpl.mGameCallback != null) {
            GameData data = new GameData();
            data.setGameId(GameBoxImpl.mGameID);
            data.setGameName(GameJsBridge.getGameName("" + GameBoxImpl.mGameID));
            GameBoxImpl.mGameCallback.onGameOver(data);
        }

        SharedPreferences prefs = context.getSharedPreferences("HappyGame_Hall", 0);

        // Each finished game adds one to the overall total, the "day_count" counter and this
        // game's "games_<id>_count".
        int allGames = prefs.getInt("games_total", 0);
        int dayCount = prefs.getInt("day_count", 0);
        int gameCount = prefs.getInt(String.format("games_%d_count", GameBoxImpl.getGameID()), 0);

        allGames++;
        dayCount++;
        gameCount++;

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("games_total", allGames);
        editor.putInt(String.format("games_%d_count", GameBoxImpl.getGameID()), gameCount);
        editor.putInt("day_count", dayCount);

        editor.apply();
    }

    @JavascriptInterface
    public void gameOver(String extraData) {

        // Same host callback and counters as the no-argument overload.
        if (GameBoxImpl.mGameCallback != null) {
            GameData data = new GameData();
            data.setGameId(GameBoxImpl.mGameID);
            data.setGameName(GameJsBridge.getGameName("" + GameBoxImpl.mGameID));
            GameBoxImpl.mGameCallback.onGameOver(data);
        }

        SharedPreferences prefs = context.getSharedPreferences("HappyGame_Hall", 0);

        int allGames = prefs.getInt("games_total", 0);
        int dayCount = prefs.getInt("day_count", 0);
        int gameCount = prefs.getInt(String.format("games_%d_count", GameBoxImpl.getGameID()), 0);

        allGames++;
        dayCount++;
        gameCount++;

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("games_total", allGames);
        editor.putInt(String.format("games_%d_count", GameBoxImpl.getGameID()), gameCount);
        editor.putInt("day_count", dayCount);

        editor.apply();
    }

    @JavascriptInterface
    public void playMusic(String path, int loop) {
        // Sound calls go through the same Handler so SoundManager is only touched on one thread,
        // in call order.
        adHandler.post(new Runnable() {
            @Override
            public void run() {
                soundManager.playMusic(path, loop);
            }
        });
    }

    @JavascriptInterface
    public void stopMusic() {
        adHandler.post(new Runnable() {
            @Override
            public void run() {
                soundManager.stop();
            }
        });
    }

    @JavascriptInterface
    public void playSound(String name, int loop) {
        adHandler.post(new Runnable() {
            @Override
            public void run() {
                soundManager.playEffect(name, loop);
            }
        });
    }

    @JavascriptInterface
    public String phoneInfo() {
        HashMap<String, Object> map = new HashMap<>();

        // Returns a fixed "ios" value of 2 and the "lh" value from GameBoxImpl.getLiuHai() as
        // JSON.
        map.put("ios", 2);
        map.put("lh", GameBoxImpl.getLiuHai());

        return gson.toJson(map);
    }

    public void callJs(String event, HashMap<String, Object> map) {
        // Must run on the WebView's thread, which is why every caller here posts to a Handler
        // first. JavaScript receives the event name and the JSON as two strings and must parse the
        // second itself.
        String json = gson.toJson(map);
        webView.loadUrl(String.format("javascript:natvieCallJs('%s','%s')", event, json));
    }

    public void releaseResources() {
        // Called by the host rather than JavaScript; it frees ads and sound together.
        adManager.destroyAds();
        soundManager.release();
    }

    @JavascriptInterface
    public void setGameInfo(int gameID, String token, int version, int gameOrientation, int fullScreen) {
        // Only the hall stores launch data; these keys feed starGame and getGameInfo.
        if (GameBoxImpl.mGameID == 0) {
            SharedPreferences prefs = context.getSharedPreferences("HappyGame_Hall", 0);
            SharedPreferences.Editor editor = prefs.edit();

            editor.putString(String.format("game_%d_token", gameID), token);
            editor.putInt(String.format("game_%d_version", gameID), version);
            editor.putInt(String.format("game_%d_landscape", gameID), gameOrientation);
            editor.putInt(String.format("game_%d_fullscreen", gameID), fullScreen);
            editor.apply();
        }
    }

    @JavascriptInterface
    public void setLayout(int reserved, int group, int games, int token) {
        SharedPreferences prefs = context.getSharedPreferences("HappyGame_Hall", 0);

        SharedPreferences.Editor editor = prefs.edit();

        // The first argument is stored under "ui", which getLayout returns under the same name.
        editor.putInt("ui", reserved);
        editor.putInt("group", group);
        editor.putInt("games", games);
        editor.putInt("token", token);
        editor.apply();
    }

    @JavascriptInterface
    public void setBannerAdSize(int codeId, double codeId1) {
        SharedPreferences prefs = context.getSharedPreferences("HappyGame_Hall", 0);
        SharedPreferences.Editor editor = prefs.edit();
        // Width is stored as an int and the rate as a float, narrowed from the double it arrives
        // as.
        editor.putInt("banner_width", codeId);
        editor.putFloat("banner_rate", (float) codeId1);
        editor.apply();
    }

    @JavascriptInterface
    public void setInteractionAdSize(int codeId, int codeId1) {
        SharedPreferences prefs = context.getSharedPreferences("HappyGame_Hall", 0);
        SharedPreferences.Editor editor = prefs.edit();
        // Both dimensions are stored as ints under separate keys.
        editor.putInt("interaction_width", codeId);
        editor.putInt("interaction_height", codeId1);
        editor.apply();
    }

    @JavascriptInterface
    public String getItem(String key, String value) {
        SharedPreferences prefs = context.getSharedPreferences("HappyGame", 0);
        // Uses a separate "HappyGame" file with a "game_" prefix, so key "level" reads
        // "game_level"; this store is open to any game ID.
        return prefs.getString("game_" + key, value);
    }

    @JavascriptInterface
    public void setItem(String key, String value) {
        SharedPreferences prefs = context.getSharedPreferences("HappyGame", 0);
        SharedPreferences.Editor editor = prefs.edit();
        // Writes to the same prefixed key getItem reads, with no game-ID guard.
        editor.putString("game_"+key, value);
        editor.apply();
    }
}
