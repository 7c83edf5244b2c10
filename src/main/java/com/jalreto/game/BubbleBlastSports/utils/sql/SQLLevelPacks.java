package com.jalreto.game.BubbleBlastSports.utils.sql;

import java.util.ArrayList;

/**
 * List of level pack infos.
 */
public final class SQLLevelPacks extends ArrayList<SQLLevelPackInfo> {

}
