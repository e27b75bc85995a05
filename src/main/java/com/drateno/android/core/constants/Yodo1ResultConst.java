package com.drateno.android.core.constants;

/**
 * 定义状态值
 * 
 */
public class Yodo1ResultConst {
	
	/**
	 * 各发行商或渠道状态的回调类型，各方法的回调
	 */
	public enum ResultType {
		/** 登陆 */
		Login,
		/** 注销 */
		Logout,
		/** 提交订单 */
		CreateOrder,
		/** 支付 */
		Payment,
		/** 查询订单 */
		QueryOrder,
		/** 退出 */
		Exit,
		/** 角色信息修改 */
		UpdateInfo, 
		/** 切换账号 */
		SwitchAccount, 
		/** 进入社区 */
		Community, 
		/** 加载圈圈 */
		ProgressLoadingBar,
		/** 获取区组服列表 */
		RegionList,
		/** 新旧设备过渡 */
		DeviceConvert,
		/** 新旧设备替换 */
		DeviceReplace,
		/** 跨平台登录 */
		DeviceTransfer,
		/** 自主注册 */
		Regist,
		/** 上传积分 */
		updateScore,
        /** 防沉迷 */
        antiAddiction
	}

	/**
	 * 各节点状态码，成功，失败，取消
	 */
	public enum ResultCode {
		/** 成功 */
		Success("成功", 1),
		/** 失败 */
		Failed("失败", 0),
		/** 取消 */
		Cancel("取消", 2),
		
		/** 已购买 */
		Purchased("已购买",3);

		/**
		 * name is the label toString returns; value is the numeric code, which does not follow
		 * declaration order (Cancel is 2, Failed is 0).
		 */
		private String name;
		private int value;

		private ResultCode(String name, int value) {
			this.name = name;
			this.value = value;
		}

		/**
		 * Returns the Chinese label, not the constant name, so never feed toString output to
		 * valueOf.
		 */
		public String toString() {
			return name;
		}

		public int value() {
			return value;
		}
	}
	
}
