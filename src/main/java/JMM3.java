/*
 * Game entry point: the first start builds the single GameScreen and its loop thread, every start
 * shows that screen, and pause and exit stop all sound.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

// 游戏 MIDlet
public class JMM3 extends MIDlet
{
    // 游戏主画面，只创建一次
    private GameScreen game;

    // 开始
    protected void startApp()
    {
        // startApp is called again after pauseApp, so the screen and its loop are made once.
        if ( game == null )
        {
            game = new GameScreen( this );
            // 启动游戏循环线程
            new Thread( game ).start();
        }
        Display.getDisplay( this ).setCurrent( game );
    }//protected void startApp()。。。

    // 暂停
    protected void pauseApp()
    {
        game.soundPlayer.stopAll();
    }

    // 结束
    protected void destroyApp( boolean unconditional )
    {
        game.soundPlayer.stopAll();
    }
}//public class JMM3...
