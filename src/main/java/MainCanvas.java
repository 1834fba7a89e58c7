import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class MainCanvas extends Canvas {
	private static GameScreen game;
	/**
	 * Strings are looked up by position, so inserting one shifts every later index. The first
	 * entry starts with U+FEFF, so it is not equal to the second.
	 */
	public static String[] texts = new String[] {
			"\ufeff恢复生命", "恢复生命", "增加活力", "获得奖励", "升级", "获得技能碎片", 
			"格斗用", "莫古力", "古丸莫", "藤偿", "尼特次进", "林", "马克", "爪牙", "肯", 
			"甘达", "克里斯", "K", "狗", "熊", "鸟", "金", "龙", "杰克", "由纪", "特鲁",
			
			"操作键", "右", "左", "熟练度", "难易程度选择", "选择对手", "[#]键:登录排名", 
			"自己的排名", "[#]键:登录排名", "自己的排名", // 选择对手下

			"任务:按[*]键冥想", // 冥想提示
			"任务:按[0]键防御", // 防御提示
			"任务:防御状态下按[5、8]键使用反击", // 反击提示
			"任务:使用技能", // 使用技能提示
			
			"冥想", "防御", "反击", "技能",
			
			"任务:按[*]键使用冥想技能", // 用冥想技能攻击时
			"任务:按[0]键防御敌人的进攻", // 防御敌人进攻时
			"任务:在防御状态下，找准敌人的攻击间隙按[5、8]键进行反击", // 用反击时
			"任务:使用技能", // 用技能攻击时

			"1.是", "2.否",

			"连接中", "返回", "菜单", "音", 
			"从现在的位置", "复活吗？", "(消耗35金币)", 
			"保存游戏", "是", "否", "复活", 
			"金币剩余:", "金币不足。", 
			"选择“购买金币”", "可以补充金币。", "连接错误。" };

	/**
	 * Must run before DrawHelper draws text. It stores the Graphics, runs init() and passes the
	 * screen size, of which setScreenSize keeps only the width.
	 */
	public static void initScreen(JMM3 midlet, GameScreen g,
			Graphics gc) {
		game = g;
		// 设置graphics
		DrawHelper.setGraphics(gc);
		// 初始化
		DrawHelper.init();
		// 传入画面宽高
		DrawHelper.setScreenSize(game.getWidth(), game.getHeight());
	}//public static void initScreen(。。。)。。。

	/**
	 * Draws nothing itself.
	 */
	protected void paint(Graphics g) {

	}

}//public class MainCanvas...
