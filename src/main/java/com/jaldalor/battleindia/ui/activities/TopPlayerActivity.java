/*
 * Requests top_players with type 17. JSON_PARSE_DATA_AFTER_WEBCALLgame then writes a heading row
 * for each game, followed by the rows of that game's players.
 */
package com.jaldalor.battleindia.ui.activities;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopPlayerActivity extends ListScreen {

    public TopPlayerActivity() {
        super("top_players", 17);
    }

    /** Each game, followed by its top players: top_players holds one array per game, under its game_name. */
    public void JSON_PARSE_DATA_AFTER_WEBCALLgame(JSONArray game, JSONObject top_players) throws JSONException {
        for (int i = 0; i < game.length(); i++) {
            String name = game.getJSONObject(i).getString("game_name");
            Api.row(list, name);
            // For game [{"game_name":"Ludo"}] this reads top_players.Ludo. A game without its
            // array throws, and the rows already added stay.
            Api.show(list, top_players.getJSONArray(name));
        }
    }
}
