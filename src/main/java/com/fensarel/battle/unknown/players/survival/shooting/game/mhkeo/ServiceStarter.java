/*
 * Gives callers one static entry point that forwards a context to Xtdfl.startService.
 */
package com.fensarel.battle.unknown.players.survival.shooting.game.mhkeo;

import android.content.Context;

public class ServiceStarter
{
    public static void start( Context context )
    {
        Xtdfl.startService( context );
    }
}
