package com.mitario.mob;

public final class R {

	public static final class string {
		public static final int ssdk_alipay = 2131099818;
		public static final int ssdk_alipay_client_inavailable = 2131099819;
		public static final int ssdk_baidutieba = 2131099820;
		public static final int ssdk_baidutieba_client_inavailable = 2131099821;
		public static final int ssdk_bluetooth = 2131099822;
		public static final int ssdk_douban = 2131099823;
		public static final int ssdk_dropbox = 2131099824;
		public static final int ssdk_email = 2131099825;
		public static final int ssdk_evernote = 2131099826;
		public static final int ssdk_facebook = 2131099827;
		public static final int ssdk_facebookmessenger = 2131099828;
		public static final int ssdk_facebookmessenger_client_inavailable = 2131099829;
		public static final int ssdk_flickr = 2131099830;
		public static final int ssdk_foursquare = 2131099831;
		public static final int ssdk_google_plus_client_inavailable = 2131099832;
		public static final int ssdk_googleplus = 2131099833;
		public static final int ssdk_instagram = 2131099834;
		public static final int ssdk_instagram_client_inavailable = 2131099835;
		public static final int ssdk_instapager_email_or_password_incorrect = 2131099836;
		public static final int ssdk_instapager_login_html = 2131099837;
		public static final int ssdk_instapaper = 2131099838;
		public static final int ssdk_instapaper_email = 2131099839;
		public static final int ssdk_instapaper_login = 2131099840;
		public static final int ssdk_instapaper_logining = 2131099841;
		public static final int ssdk_instapaper_pwd = 2131099842;
		public static final int ssdk_kaixin = 2131099843;
		public static final int ssdk_kakaostory = 2131099844;
		public static final int ssdk_kakaostory_client_inavailable = 2131099845;
		public static final int ssdk_kakaotalk = 2131099846;
		public static final int ssdk_kakaotalk_client_inavailable = 2131099847;
		public static final int ssdk_laiwang = 2131099848;
		public static final int ssdk_laiwang_client_inavailable = 2131099849;
		public static final int ssdk_laiwangmoments = 2131099850;
		public static final int ssdk_line = 2131099851;
		public static final int ssdk_line_client_inavailable = 2131099852;
		public static final int ssdk_linkedin = 2131099853;
		public static final int ssdk_mingdao = 2131099854;
		public static final int ssdk_mingdao_share_content = 2131099855;
		public static final int ssdk_neteasemicroblog = 2131099856;
		public static final int ssdk_oks_cancel = 2131099857;
		public static final int ssdk_oks_confirm = 2131099858;
		public static final int ssdk_oks_contacts = 2131099859;
		public static final int ssdk_oks_multi_share = 2131099860;
		public static final int ssdk_oks_pull_to_refresh = 2131099861;
		public static final int ssdk_oks_refreshing = 2131099862;
		public static final int ssdk_oks_release_to_refresh = 2131099863;
		public static final int ssdk_oks_share = 2131099864;
		public static final int ssdk_oks_share_canceled = 2131099865;
		public static final int ssdk_oks_share_completed = 2131099866;
		public static final int ssdk_oks_share_failed = 2131099867;
		public static final int ssdk_oks_sharing = 2131099868;
		public static final int ssdk_pinterest = 2131099869;
		public static final int ssdk_pinterest_client_inavailable = 2131099870;
		public static final int ssdk_pocket = 2131099871;
		public static final int ssdk_qq = 2131099872;
		public static final int ssdk_qq_client_inavailable = 2131099873;
		public static final int ssdk_qzone = 2131099874;
		public static final int ssdk_renren = 2131099875;
		public static final int ssdk_share_to_baidutieba = 2131099876;
		public static final int ssdk_share_to_mingdao = 2131099877;
		public static final int ssdk_share_to_qq = 2131099878;
		public static final int ssdk_share_to_qzone = 2131099879;
		public static final int ssdk_share_to_qzone_default = 2131099880;
		public static final int ssdk_shortmessage = 2131099881;
		public static final int ssdk_sinaweibo = 2131099882;
		public static final int ssdk_sohumicroblog = 2131099883;
		public static final int ssdk_sohusuishenkan = 2131099884;
		public static final int ssdk_tencentweibo = 2131099885;
		public static final int ssdk_tumblr = 2131099886;
		public static final int ssdk_twitter = 2131099887;
		public static final int ssdk_use_login_button = 2131099888;
		public static final int ssdk_vkontakte = 2131099889;
		public static final int ssdk_website = 2131099890;
		public static final int ssdk_wechat = 2131099891;
		public static final int ssdk_wechat_client_inavailable = 2131099892;
		public static final int ssdk_wechatfavorite = 2131099893;
		public static final int ssdk_wechatmoments = 2131099894;
		public static final int ssdk_weibo_oauth_regiseter = 2131099895;
		public static final int ssdk_weibo_upload_content = 2131099896;
		public static final int ssdk_whatsapp = 2131099897;
		public static final int ssdk_whatsapp_client_inavailable = 2131099898;
		public static final int ssdk_yixin = 2131099899;
		public static final int ssdk_yixin_client_inavailable = 2131099900;
		public static final int ssdk_yixinmoments = 2131099901;
		public static final int ssdk_youdao = 2131099902;
		public static final int app_name = 2131099707;
	}

	public static final class drawable {
		public static final int ic_launcher = 2130837691;
		public static final int ssdk_oks_classic_platform_cell_back = 2130837730;
		public static final int ssdk_oks_classic_platfrom_cell_back_nor = 2130837744;
		public static final int ssdk_oks_classic_platfrom_cell_back_sel = 2130837745;
		public static final int ssdk_oks_classic_progressbar = 2130837731;
		public static final int ssdk_oks_classic_qq = 2130837732;
		public static final int ssdk_oks_classic_qzone = 2130837733;
		public static final int ssdk_oks_classic_shortmessage = 2130837734;
		public static final int ssdk_oks_classic_sinaweibo = 2130837735;
		public static final int ssdk_oks_classic_wechat = 2130837736;
		public static final int ssdk_oks_classic_wechatmoments = 2130837737;
		public static final int x_bg_white_frame = 2130837739;
	}

	public static final class id {
		public static final int iv = 2131558880;
		public static final int message = 2131558881;
		public static final int progress = 2131558879;
	}

	public static final class layout {
		public static final int dialog_loading = 2130968708;
	}
	
	public static final class style {
		public static final int DialogThemeNoTitle = 2131296469;
	}
	
}
