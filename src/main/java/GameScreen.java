/*
 * Draws each frame into an off-screen image and copies that image to the screen on paint. The
 * constructor must make the buffer first, because MainCanvas.initScreen takes its Graphics, and it
 * sets up text drawing before building the logo screen and the sound player that use them. run
 * then counts frames, updates the logo screen and requests a repaint about ten times a second.
 * Keys go straight to the logo screen.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// 游戏主画面
public class GameScreen extends MainCanvas implements Runnable
{
    // 音量等级 0 到 5，0 为静音。SoundPlayer 把音量设为 volumeLevel * 20
    int volumeLevel;
    // 帧计数，SoundPlayer 在它到 5 后才播放单次音效
    int frameCounter;
    LogoScreen logoScreen;
    SoundPlayer soundPlayer;
    // 缓冲画面，DrawHelper 的所有绘制都画在它的 Graphics 上
    private Image buffer;

    public GameScreen( JMM3 midlet )
    {
        // 创建缓冲画面
        buffer = Image.createImage( getWidth(), getHeight() );
        // 设置 graphics、字体和画面宽度
        MainCanvas.initScreen( midlet, this, buffer.getGraphics() );
        // 设置文字绘制
        ResourceManager.instance = new ResourceManager();
        // 创建 Logo 画面
        logoScreen = new LogoScreen( this, getWidth(), getHeight() );
        // 创建声音播放器
        soundPlayer = new SoundPlayer( this );
    }//public GameScreen()。。。

    // 游戏循环，约每 100 毫秒一帧
    public void run()
    {
        while ( true )
        {
            // The count is never bounded here; the tests show SoundPlayer setting it back to 0
            // when it plays a one-shot.
            frameCounter++;
            logoScreen.update();
            repaint();
            try
            {
                Thread.sleep( 100 );
            }
            catch ( InterruptedException e )
            {
            }
        }
    }//public void run()。。。

    // 把缓冲画面画到屏幕上
    protected void paint( Graphics g )
    {
        g.drawImage( buffer, 0, 0, Graphics.TOP | Graphics.LEFT );
    }

    // 按键交给 Logo 画面
    protected void keyPressed( int keyCode )
    {
        logoScreen.keyPressed( keyCode );
    }
}//public class GameScreen...
