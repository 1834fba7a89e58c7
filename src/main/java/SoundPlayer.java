/*
 * Owns one MIDP Player per row of a fixed table of resources and MIME types, all created up front.
 * play maps the caller's number to a row, treats four rows as looping music and the rest as
 * one-shot effects, and plays an effect only when GameScreen.frameCounter has reached 5. stopAll
 * stops every player and closes the looping ones, which play recreates when next asked.
 * game.volumeLevel both gates playback and sets the volume.
 */
import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class SoundPlayer
{
    private String[][] soundTable;
    private GameScreen game;
    /**
     * Row of the most recently requested looping track.
     */
    int currentSound;
    Player[] players;
    /**
     * Set when a looping track is requested and cleared by stopAll.
     */
    boolean looping;

    public SoundPlayer(GameScreen g)
    {
        // 初始化声音数据
        soundTable = new String[][] {
            { "/01_move.wav", "audio/x-wav"  }, 
            { "/02_select.wav", "audio/x-wav"  }, 
            { "/03_att_air1.wav", "audio/x-wav"  }, 
            { "/04_att_air2.wav", "audio/x-wav"  }, 
            { "/05_att1.wav", "audio/x-wav"  }, 
            { "/06_att2.wav", "audio/x-wav"  }, 
            { "/07_att3.wav", "audio/x-wav"  }, 
            { "/08_skill_air1.wav", "audio/x-wav"  }, 
            { "/09_skill_air2.wav", "audio/x-wav"  }, 
            { "/10_skill_air3.wav", "audio/x-wav"  }, 
            { "/11_skill_att1.wav", "audio/x-wav"  }, 
            { "/12_skill_att2.wav", "audio/x-wav"  }, 
            { "/13_skill_att3.wav", "audio/x-wav"  }, 
            { "/14_defense.wav", "audio/x-wav"  }, 
            { "/15_arm_att.wav", "audio/x-wav"  }, 
            { "/16_pole_att.wav", "audio/x-wav"  }, 
            { "/17_whip_att.wav", "audio/x-wav"  }, 
            { "/18_drum_att.wav", "audio/x-wav"  }, 
            { "/19_dog_att.wav", "audio/x-wav"  }, 
            { "/20_down.wav", "audio/x-wav"  }, 
            { "/21_die_man.wav", "audio/x-wav"  }, 
            { "/22_die_woman.wav", "audio/x-wav"  }, 
            { "/23_item1.mid", "audio/midi"  }, 
            { "/24_item2.mid", "audio/midi"  }, 
            { "/25_item3.mid", "audio/midi"  }, 
            { "/b01_logo.mid", "audio/midi"  }, 
            { "/b02_main.mid", "audio/midi"  }, 
            { "/b03_sce.mid", "audio/midi"  }, 
            { "/b04_sce_1.mid", "audio/midi"  }, 
            { "/b05_boss.mid", "audio/midi"  }, 
            { "/b06_start.mid", "audio/midi"  }, 
            { "/b07_clear.mid", "audio/midi"  }, 
            { "/b08_ending.mid", "audio/midi"  }, 
            { "/b09_ending_1.mid", "audio/midi"  }, 
        };
        // 设置循环为假
        looping = false;
        // 设置游戏对象
        game = g;
        // 设置播放器数组长度
        players = new Player[soundTable.length];
        // 创建播放器
        for ( int i = 0; i < players.length; i++ )
        {
        	// A failed creation is logged and leaves the slot null. Only the looping rows are
        	// recreated later, in play.
        	try
		    {
		    	players[i] = Manager.createPlayer(getClass().getResourceAsStream(soundTable[i][0]), soundTable[i][1]);
		    } 
        	catch (IOException e) 
        	{
		        e.printStackTrace();
		    } 
		    catch (MediaException e) 
		    {
		        e.printStackTrace();
		    }
        }
    }//public SoundPlayer()。。。

    // 播放
    public final void play(int sound)
    {
    	// 音量为0时不播放
    	if(game.volumeLevel == 0)
    	{
    		return;
    	}
    	// Numbers 1 to 25 are one-based and drop by one, so play(1) uses row 0. Larger numbers are
    	// used as row indices unchanged, so play(26) uses row 26.
    	if(sound<=25){
    		sound-=1;
    	}
        // Rows 26, 27, 28 and 32 are the looping tracks. They are rebuilt here after stopAll
        // closed them. A call while the track already plays returns without starting it again.
        if(sound == 26 || sound == 27 || sound == 28 || sound == 32)
        {
            currentSound = sound;
            looping = true;
            if(players[sound] != null && players[sound].getState() == Player.STARTED)
            {
            	return;
            }
            try
		    {
            	if(players[sound] == null)
            	{
            		players[sound] = Manager.createPlayer(getClass().getResourceAsStream(soundTable[sound][0]), soundTable[sound][1]);
            	}
		    } 
        	catch (IOException e) 
        	{
		        e.printStackTrace();
		    } 
		    catch (MediaException e) 
		    {
		        e.printStackTrace();
		    }
        }
        
        // Example: an effect requested with frameCounter at 3 is dropped, while at 5 it plays and
        // the counter returns to 0. Looping tracks always pass and also reset the counter.
        if(sound == 26 || sound == 27 || sound == 28 || sound == 32 || game.frameCounter >= 5)
		{
	        game.frameCounter=0;
	        try {
				// prefetch acquires resources before start. A MediaException from either call is
				// logged and the sound is skipped.
				players[sound].prefetch();
				// 循环次数，-1 为循环
				int loop = 1;
		        if(sound == 26 || sound == 27 || sound == 28 || sound == 32)
		        {
		            loop = -1;
		        }
		        players[sound].setLoopCount(loop);
				
				// 所设置的音量将影响后续播放的声音。A player may have no VolumeControl; it then
				// plays at its own volume.
				VolumeControl vc = (VolumeControl) players[sound].getControl("VolumeControl");
				// 音量为当前等级乘以20
				int volume = game.volumeLevel * 20;
				if(vc != null)
				{
					vc.setLevel(volume);
				}
				players[sound].start();
	        } 
	        catch (MediaException e) 
	        {
	            e.printStackTrace();
	        }
		}
    }//public final void play(int sound)。。。

    // 停止播放
    public final void stopAll()
    {
        // 设置循环为假
        looping = false;
        // 遍历播放器数组
        for ( int i = 0; i < players.length; i++ )
        {
            // 如果当前播放器不为空
            if ( players[i] != null )
            {
                // Looping rows are closed and nulled, which releases their resources. Effect
                // players are only stopped and stay reusable.
                if ( i == 26 || i == 27 || i == 28 || i == 32 )
                {
                	try {
						// If stop throws, close and the null assignment are skipped for that row.
						players[i].stop();
	                    players[i].close();
	                    players[i] = null;
					} 
                	catch (MediaException e) {
                		e.printStackTrace();
					}
                }
                else
                {
                	try 
                	{
						players[i].stop();
					}
                	catch (MediaException e) 
					{
						e.printStackTrace();
					}
                }
            }
        }//for。。。
    }//public final void stopAll()。。。
}//public final class SoundPlayer...
