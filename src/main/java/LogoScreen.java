/*
 * Runs the opening sequence. Three logo images are each shown centred for 15 calls of update,
 * followed by a prompt asking whether to turn on music. update both advances the sequence and
 * draws, on DrawHelper.graphics, so DrawHelper must be set up first. keyPressed answers the prompt
 * and moves the state to 4, after which update only clears the screen.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Logo 画面
public final class LogoScreen
{
    Graphics g;
    GameScreen game;
    /**
     * Counts the update calls spent on the current logo, starting at 1, and is reset to 1 when the
     * state advances.
     */
    int frame = 1;

    // 画面宽高
    private int width = 0;
    private int height = 0;
    
    int timer = 999;
    Image logoImage0 = null;
    Image logoImage1 = null;
    Image logoImage2 = null;
    private Image[] animFrames;
    private Image[] animFramesB;
    private int cx = 0;
    private int cy = 0;
    String[] promptStr = {"是否开启音乐？"};
    String[] yesStr = {"是"};
    String[] noStr = {"否"};
    /**
     * Values 0 to 2 choose the logo, 3 shows the music prompt and 4 ends the screen. It starts at
     * 0, the int default.
     */
    int state;

    /**
     * Logos load at once. cx and cy are integer halves of the screen size, so 240x320 gives
     * (120,160).
     */
    public LogoScreen( GameScreen gamescreen, int screenWidth, int screenHeight )
    {
        // 得到游戏主画面
        game = gamescreen;
        // 得到画面宽度
        width = screenWidth;
        // 得到画面高度
        height = screenHeight;
        // 取得画面中央坐标值
        cx = width/2;
        // 取得画面中央坐标值
        cy = height/2;
        System.out.println("cx==="+cx);
        System.out.println("cy===="+cy);
        // 提取 log 图片
        loadLogos();
    }//public LogoScreen()。。。

    // 提取 log 图片
    private void loadLogos() 
    {
    	// Each image loads only while its field is null. An IOException is swallowed and leaves
    	// that field null.
    	if(logoImage0 == null)
		{
	        try
	        {
	            // 提取 logo 图片0
	            logoImage0 = Image.createImage("/logo/MMlogo0.png");
	        }
	        catch( IOException e )
	        {
	        }
		}
    	if(logoImage1 == null)
		{
	        try 
	        {
	            // 提取 logo 图片1
	            logoImage1 = Image.createImage("/logo/MMlogo1.png");
	        }
	        catch( IOException e )
	        {
	        }
		}
    	if(logoImage2 == null)
		{
	        try
	        {
	            // 提取 logo 图片2
	            logoImage2 = Image.createImage("/logo/MMlogo2.png");
	        }
	        catch( IOException e )
	        {
	        }
		}
    }//private void loadLogos()。。。

    // 每帧推进并绘制：三张 logo 依次显示，然后是音乐提示
    public final void update()
    {
        // 画在 DrawHelper 持有的 graphics 上
        g = DrawHelper.graphics;
        // 清屏
        DrawHelper.fillRectColor( g, 0, 0, width, height, 0xffffff );
        if ( state < 3 )
        {
            // 每张 logo 显示 15 帧
            Image logo = state == 0 ? logoImage0 : state == 1 ? logoImage1 : logoImage2;
            DrawHelper.drawImageAligned( g, logo, cx, cy, Graphics.HCENTER | Graphics.VCENTER );
            // Post-increment draws each logo with frame 1 to 15, and the switch happens on the
            // call where frame was 15, so each logo lasts 15 calls.
            if ( frame++ >= 15 )
            {
                frame = 1;
                state++;
            }
        }
        else if ( state == 3 )
        {
            // 提示在画面中央，两个答案在它下面
            DrawHelper.setColorRgb( g, 0x000000 );
            DrawHelper.drawString( promptStr[0], cx, cy, Graphics.HCENTER | Graphics.VCENTER );
            // The answers sit two line heights below the prompt, a quarter of the width left and
            // right of centre. Example: width 240 places them at x 60 and x 180.
            int answerY = cy + ResourceManager.instance.getLineHeight() * 2;
            DrawHelper.drawString( yesStr[0], cx - width / 4, answerY, Graphics.HCENTER | Graphics.VCENTER );
            DrawHelper.drawString( noStr[0], cx + width / 4, answerY, Graphics.HCENTER | Graphics.VCENTER );
        }
    }//public final void update()。。。

    // 按键：提示显示时 1 键为"是"，2 键为"否"，其他键无效
    public final void keyPressed( int keyCode )
    {
        // Keys pressed before the prompt appears, or after it is answered, are ignored, so a
        // second answer cannot restart the music.
        if ( state != 3 || ( keyCode != Canvas.KEY_NUM1 && keyCode != Canvas.KEY_NUM2 ) )
        {
            return;
        }
        if ( keyCode == Canvas.KEY_NUM1 )
        {
            // 开启音乐：音量 60，停止所有声音后播放主题曲
            game.volumeLevel = 3;
            // stopAll closes and nulls the looping players, so play rebuilds track 26 from its
            // resource before starting it.
            game.soundPlayer.stopAll();
            game.soundPlayer.play( 26 );
        }
        else
        {
            // 关闭音乐
            game.volumeLevel = 0;
        }
        releaseImages();
        // Logo 画面结束
        state = 4;
    }//public final void keyPressed()。。。

    // 释放
    public final void releaseImages() 
    {
        animFrames = null;
        animFramesB = null;
    }
}//public final class LogoScreen。。。
