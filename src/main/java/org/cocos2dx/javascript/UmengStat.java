/*
 * Forwards game analytics events to the Umeng SDK: level start, finish and fail, purchases,
 * currency exchange, rewards, sign-in and sign-out, player level and custom events. Each static
 * method passes its arguments unchanged to one UMGameAgent or MobclickAgent call and keeps no
 * state of its own.
 */
package org.cocos2dx.javascript;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

public class UmengStat {

	public static void startCourse(String courseID) { //调用友盟sdk 开始游戏关卡
		UMGameAgent.startLevel(courseID);
	}

	public static void finishCourse(String courseID) { //调用友盟sdk 完成游戏关卡
		UMGameAgent.finishLevel(courseID);
	}

	public static void failCourse(String courseID) { //调用友盟sdk 没有完成游戏关卡
    UMGameAgent.failLevel(courseID);
        
	}

	public static void payForCoin(float money, float coin, int source) { //调用友盟sdk 购买游戏币
		UMGameAgent.pay(money, coin, source);
	}

	public static void payForItem(float money, String itemName, int number, float price, int source) { //调用友盟sdk 购买游戏道具
		UMGameAgent.pay(money, itemName, number, price, source);		
							
	}

	public static void exchange(float currencyAmount, String currencyType, float virtualAmount, int channel, String orderId) { //调用友盟sdk 兑换游戏币
				UMGameAgent.exchange(currencyAmount,currencyType,virtualAmount,channel,orderId);	
	}

	public static void buy(String item, int amount, float price) { //调用友盟sdk 购买游戏道具
				UMGameAgent.buy(item, amount, price);
	}

	public static void bonus(float coinAmount, int source) { //调用友盟sdk 游戏币奖励
		UMGameAgent.bonus(coinAmount, source);
	}

	public static void onProfileSignIn(String ID) { //调用友盟sdk 玩家账号登陆

				UMGameAgent.onProfileSignIn(ID);
	}

	public static void onProfileSingInByThirdChannel(String Provide, String ID) { //调用友盟sdk 第三方账号登陆
		// Uses the two-argument onProfileSignIn overload, passing the provider first and the
		// account ID second.
		UMGameAgent.onProfileSignIn(Provide,ID);
	}

	public static void onProfileSignOff() { //调用友盟sdk 玩家账号登出
		UMGameAgent.onProfileSignOff();
	}

	public static void setPlayerLevel(int level) { //调用友盟sdk 玩家等级
				UMGameAgent.setPlayerLevel(level);
	}

	public static void countEvent(String eventID) {
	    // MobclickAgent needs a Context, which is taken here from AppActivity.getInstance()
	    // instead of a parameter.
	    MobclickAgent.onEvent(AppActivity.getInstance(), eventID);
	}
}
