/*
 * Holds the int codes that one page passes when it opens another, so the result coming back can be
 * told apart. The values run one after another from 1000 to 1016, and each is distinct.
 */
package com.mb.joyfule.bean.res;

/**
 * Fragment和Activity页面跳转使用的自定义CODE识别码
 */
public class Res_ActivitySkipCode {
	/**
	 * A new code needs a value not used here, such as 1017, because two pages sharing one code
	 * could not be told apart.
	 */
	public static final int RegistResult = 1000;// 注册后返回识别码
	public static final int AttachUploadResult = 1001;// 上传身份证
	public static final int PersonCenterResult = 1002;// 完善个人资料
	public static final int VolumeFragmentResult = 1003;

	public static final int MyCommisionResult = 1004;
	public static final int MyIntegralResult = 1005;
	public static final int MyRankResult = 1006;
	public static final int MyLoanResult = 1007;
	public static final int MyRecommendLoanResult = 1008;

	public static final int FeedBackResult = 1009;

	public static final int ChangePwdResult = 1010;
	public static final int ChangePhoneResult = 1011;

	public static final int MessageFragmentResult = 1012;

	public static final int FilterActivityResult = 1013;// 我要进卷条件筛选
	public static final int MycommisionFilterActivityResult = 1014;// 我的佣金条件筛选
	
	public static final int MessageDetailResult = 1015;// 点击详情
	
	public static final int VolumeActivityResult = 1016;// 订单筛选跳转

}
