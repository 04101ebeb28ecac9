package app.ads.adapter;

import android.content.Context;

import com.dalraria.gamelibrary.GameBoxImpl;
import com.dalraria.gamelibrary.activity.MyGameWebViewActivity;
import com.dalraria.gamelibrary.entity.GameInfoData;
import com.dalraria.gamelibrary.fragment.GameFragment;

/**
 * Opens a game chosen in the hall (JS starGame / starHGame) in its own game screen on top of the
 * hall. When that screen closes, the hall fragment's onResume tells the page "enter_hall".
 */
public class GameLauncher {
    public static void launch(GameFragment from, GameInfoData game) {
        Context context = from != null ? from.getActivity() : null;
        if (context == null) {
            context = GameBoxImpl.getApplication();
        }
        if (context == null) return;
        MyGameWebViewActivity.newInstance(context, game);
    }
}
