/*
 * Connects a Unity game to two ad SDKs, CSJ and Sigmob, and reports ad outcomes back to Unity
 * through UnityPlayer.UnitySendMessage. Most public methods only post their work to mHandler,
 * which onCreate creates on the main thread, so SDK calls, view changes and callbacks that touch
 * shared fields are ordered on one thread. InitAd must run for an ad type before it can be shown:
 * it starts the SDK once, builds the AdSlot that the Load methods reuse, and preloads one ad. Each
 * ad kind keeps at most one loaded ad in a field; a Show method either shows it or starts a new
 * load, and close or dismiss callbacks reload so a fresh ad is ready. Reward videos try CSJ first
 * and fall back to Sigmob, and both report the result to the same Unity object.
 */
package com.xj.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.List;

/**
 * Extends UnityPlayerActivity so that the inherited mUnityPlayer view, and the FrameLayout holding
 * it, can host the banner. GetStartUpTime and GetManifest answer on the caller's thread; every
 * other public method returns at once after posting to mHandler.
 */
public class AdActivity extends UnityPlayerActivity {
    //接口变量
    private Activity mActivity;
    /**
     * Created in onCreate and used for every posted task and for the delayed banner reload, so
     * StopBanner's removeCallbacks on this same handler can cancel that reload.
     */
    private Handler mHandler;
    /**
     * Parent of the Unity view, set in onCreate. Banner views are added to it as extra children
     * drawn over the game, so code here removes only the view held in currentBannerView and never
     * clears the container.
     */
    private FrameLayout mBannerContainer;
    /**
     * Set only by onRenderSuccess of a loaded interstitial and cleared at the start of each
     * LoadInteractionAd, so a non-null value means a rendered ad that ShowInteractionAd can show
     * at once.
     */
    private TTNativeExpressAd ttInteractionExpressAd = null;
    /**
     * The most recently loaded banner ad. Each successful LoadBannerAd replaces it, and StopBanner
     * destroys it and sets it to null.
     */
    private TTNativeExpressAd ttBannerExpressAd = null;
    /**
     * Null while a full-screen load is pending or after a load error; ShowFullScreenVideoAd uses
     * null to decide to load instead of show.
     */
    private TTFullScreenVideoAd fullScreenVideoAd = null;
    /**
     * Set when a CSJ reward video loads and cleared when the next load starts. Showing does not
     * clear it; the ad stays here until onAdClose calls LoadRewardVideoAd.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * The banner view now attached to mBannerContainer, or null. Every add and remove goes through
     * this field, so at most one banner view is attached at a time.
     */
    private View currentBannerView = null;
    private boolean isInitShowBanner = true;
    /** Posted 30 s after a dislike. StopBanner removes it, so a stopped banner stays off. */
    private final Runnable reloadBannerTask = new Runnable() {
        @Override
        public void run() {
            LoadBannerAd();
        }
    };
    //CSJ变量
    private TTAdManager ttAdManager;
    /**
     * Null until the first CSJ InitAd. Its null check makes the CSJ SDK setup run once, and every
     * CSJ Load method calls through it, so those loads need InitAd with "CSJ" to have run first.
     */
    private TTAdNative mTTAdNative;
    /**
     * Each slot is built by InitCSJ for one adType ("1" banner, "2" interstitial, "3" reward
     * video, "4" full-screen video) and reused by every later load of that kind. Calling InitAd
     * again for the same type replaces the slot.
     */
    private AdSlot bannerAdAdSlot;
    private AdSlot interactionAdAdSlot;
    /**
     * Stays null when only Sigmob was set up for reward video, and ShowCSJRewardVideoAd checks for
     * that before starting a CSJ load.
     */
    private AdSlot rewardVideoAdAdSlot;
    private AdSlot fullScreenVideoAdSlot;
    /**
     * Reset in onAdShow, set by onVideoComplete and then to onRewardVerify's result. It is read
     * once in onAdClose to choose between DoRewardVerify and DoNotRewardVerify, so a completion
     * from an earlier ad cannot carry over.
     */
    private boolean isCSJRewardVideoAdComplete = false;
    //Sigmob变量
    private boolean isInitSigmob = false;
    /**
     * Placement ID for Sigmob reward video. InitSigmob sets it for adType "3", and each
     * LoadSigmobRewardVideoAd builds its request from it.
     */
    private String sigmobRewardedVideoAdID;
    /**
     * Null until the first Sigmob load; ShowSigmobRewardVideoAd takes null to mean Sigmob reward
     * video was never set up.
     */
    private WindRewardAdRequest sigmobRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("1", "--------------------onCreate");
        super.onCreate(savedInstanceState);
        // A Handler built without arguments uses the looper of the thread that creates it.
        // onCreate runs on the main thread, so every task posted here runs there.
        mHandler = new Handler();
        mActivity = this;
        // this.mUnityPlayer is the inherited Unity view, and its parent is used as the banner
        // container.
        mBannerContainer = (FrameLayout) mUnityPlayer.getParent();
    }

    //初始化广告
    public void InitAd(String sdkType, String adType, String appID, String adID, String appKey) {
        // sdkType is read inside the posted task, so a value other than "CSJ" or "Sigmob" does
        // nothing and nothing is reported. appKey is passed on only to Sigmob.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // equals is case-sensitive, so "csj" matches neither branch.
                if (sdkType.equals("CSJ")) {
                    InitCSJ(adType, appID, adID);
                } else if (sdkType.equals("Sigmob")) {
                    InitSigmob(adType, appID, adID, appKey);
                }
            }
        });
    }

    /**
     * Sets up the CSJ SDK on the first call, then builds the AdSlot for adType and starts a
     * preload. An adType other than "1" to "4" only sets up the SDK.
     */
    private void InitCSJ(String adType, String appID, String adID) {
        //初始化穿山甲SDK,只初始化一次，由运行时决定广告类型
        if (mTTAdNative == null) {
            // The permission request and the SDK init both sit inside the mTTAdNative null check,
            // so later InitAd calls for other ad types reuse the same native loader, and the appID
            // passed in those later calls is not used.
            ttAdManager = TTAdSdk.getAdManager();
            ttAdManager.requestPermissionIfNecessary(mActivity);
            //初始化穿山甲sdk
            TTAdSdk.init(mActivity, new TTAdConfig.Builder()
                    .appId(appID)
                    .useTextureView(false) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                    .appName("APP测试媒体")
                    .titleBarTheme(1)
                    .allowShowNotify(true) //是否允许sdk展示通知栏提示
                    .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                    .debug(false) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                    .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                    .supportMultiProcess(false)//是否支持多进程，true支持
                    .build());
            // Assigned last, so mTTAdNative becomes non-null only once the init calls above have
            // returned.
            mTTAdNative = ttAdManager.createAdNative(mActivity);//此处传入上下文对象
        }
        if (adType.equals("1")) {//创建横幅广告广告位并预加载
            //创建横幅广告广告位
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;
            int bannerWidth = screenWidth / 10;
            int bannerHeight = screenHeight / 10;
            bannerHeight = bannerWidth > bannerHeight ? bannerHeight : bannerWidth;
            Log.d("1", "-------------------screenWidth=" + screenWidth + ",bannerHeight=" + bannerHeight);
            // The banner asks for one ad with a fixed 600 by 60 dp template, whatever the screen
            // size.
            bannerAdAdSlot = new AdSlot.Builder()
                    .setCodeId(adID) //广告位id
                    .setAdCount(1) //请求广告数量
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize(600, 60) //期望模板广告view的size,单位dp
                    .setImageAcceptedSize(600, 60)
                    .build();
            // There is no separate show call for banners: the view is added to the screen as soon
            // as it renders, in BindBannerAdListener's onRenderSuccess.
            LoadBannerAd();
        } else if (adType.equals("2")) {
            // The interstitial slot asks for a 600 by 600 dp template and sets no ad count.
            interactionAdAdSlot = new AdSlot.Builder()
                    .setCodeId(adID) //广告位id
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize(600, 600) //期望模板广告view的size,单位dp
                    .setImageAcceptedSize(600, 600)
                    .build();
            // The ad becomes showable only after it renders, when BindInteractionAdListener stores
            // it in ttInteractionExpressAd.
            LoadInteractionAd();
        } else if (adType.equals("3")) {
            // The reward name, the amount of 3 and the empty user ID are fixed here and go to the
            // SDK with every reward video request.
            rewardVideoAdAdSlot = new AdSlot.Builder()
                    .setCodeId(adID)
                    .setSupportDeepLink(true)
                    .setRewardName("金币") //奖励的名称
                    .setRewardAmount(3)  //奖励的数量
                    .setUserID("")//用户id
                    .setMediaExtra("media_extra") //附加参数
                    .setOrientation(1) //期望视频的播放方向
                    .build();
            // Preloads now, so the first ShowRewardVideoAd can show without waiting, provided the
            // load has finished.
            LoadRewardVideoAd();
        } else if (adType.equals("4")) {
            // The full-screen slot asks for a 1080 by 1920 image size and sets no express view
            // size.
            fullScreenVideoAdSlot = new AdSlot.Builder()
                    .setCodeId(adID) //广告位id
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setOrientation(1) //期望视频的播放方向
                    .build();
            // Preloads so that ShowFullScreenVideoAd finds fullScreenVideoAd already set.
            LoadFullScreenVideoAd();
        }
    }

    /**
     * Starts Sigmob once for this activity, guarded by isInitSigmob. Only adType "3" does anything
     * more, by setting up and preloading the reward video; any other type only starts the SDK.
     */
    private void InitSigmob(String adType, String appID, String adID, String appKey) {
        //初始化Sigmob SDK,只初始化一次
        if (!isInitSigmob) {
            WindAds ads = WindAds.sharedAds();
            ads.startWithOptions(mActivity, new WindAdOptions(appID, appKey));
            Log.d("1", "--------------------打印设备ID");
            ads.debugDeviceID();
            // Set only after startWithOptions returns, so if that call throws the flag stays false
            // and the next InitSigmob tries again.
            isInitSigmob = true;
        }
        if (adType.equals("3")) {
            Log.d("1", "--------------------初始化Sigmob视频激励广告，appId=" + appID + ",adID=" + adID);
            // Stored before the first load because LoadSigmobRewardVideoAd builds its request from
            // this ID.
            sigmobRewardedVideoAdID = adID;
            // The listener is set on the SDK's shared instance, so a second InitAd for Sigmob
            // reward video replaces the one set here.
            WindRewardedVideoAd.sharedInstance()
                    .setWindRewardedVideoAdListener(new WindRewardedVideoAdListener() {
                        @Override
                        public void onVideoAdPreLoadSuccess(String placementId) {
                            Log.d("1", "--------------------激励视频广告数据返回成功");
                        }

                        @Override
                        public void onVideoAdPreLoadFail(String placementId) {
                            Log.d("1", "--------------------激励视频广告数据返回失败" + placementId);
                        }

                        @Override
                        public void onVideoAdLoadSuccess(String placementId) {
                            Log.d("1", "--------------------激励视频广告缓存加载成功");
                        }

                        @Override
                        public void onVideoAdPlayStart(String placementId) {
                            Log.d("1", "--------------------激励视频广告播放开始");
                        }

                        @Override
                        public void onVideoAdPlayEnd(String placementId) {
                            Log.d("1", "--------------------onVideoAdPlayEnd");
                        }

                        @Override
                        public void onVideoAdClicked(String placementId) {
                            Log.d("1", "--------------------onVideoAdClicked");
                        }

                        @Override
                        public void onVideoAdClosed(WindRewardInfo windRewardInfo, String placementId) {
                            // Each close sends exactly one of the two messages, to the same
                            // "CSJAdController" object the CSJ path uses, so the game gets the
                            // same reward messages whichever SDK played the video.
                            if (windRewardInfo.isComplete()) {
                                //call DoRewardVerify
                                Log.d("1", "--------------------激励视频广告完整播放，给予奖励");
                                UnityPlayer.UnitySendMessage("CSJAdController", "DoRewardVerify", "");
                            } else {
                                //call DoNotRewardVerify
                                Log.d("1", "--------------------激励视频广告未完整播放");
                                UnityPlayer.UnitySendMessage("CSJAdController", "DoNotRewardVerify", "");
                            }
                            // Reloads after every close, rewarded or not, so a later
                            // ShowRewardVideoAd can fall back to a ready Sigmob ad.
                            LoadSigmobRewardVideoAd();
                        }

                        @Override
                        public void onVideoAdLoadError(WindAdError windAdError, String placementId) {
                            // Load errors are only logged and no retry is scheduled here; the next
                            // ShowSigmobRewardVideoAd starts a load when isReady returns false.
                            Log.d("1", "--------------------激励视频广告错误" + windAdError.getMessage());
                        }

                        @Override
                        public void onVideoAdPlayError(WindAdError windAdError, String placementId) {
                            Log.d("1", "--------------------激励视频广告错误" + windAdError.getMessage());
                        }
                    });
            LoadSigmobRewardVideoAd();
        }
    }

    /**
     * Each call builds a new request and replaces sigmobRequest, and ShowSigmobRewardVideoAd reads
     * the placement from it. Needs sigmobRewardedVideoAdID, which InitSigmob sets.
     */
    private void LoadSigmobRewardVideoAd() {
        sigmobRequest = new WindRewardAdRequest(sigmobRewardedVideoAdID, "", null);
        WindRewardedVideoAd.sharedInstance().loadAd(mActivity, sigmobRequest);
    }

    //展示插屏广告
    public void ShowInteractionAd() {
        Log.d("1", "-------------------ShowInteractionAd");
        // When no interstitial is ready, this starts a load and shows nothing, and Unity is not
        // told. The call must be made again once the ad has rendered.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ttInteractionExpressAd != null) {
                    Log.d("1", "-------------------ShowInteractionAd1");
                    // The reference stays set after showing; only the LoadInteractionAd called
                    // from onAdDismiss clears it.
                    ttInteractionExpressAd.showInteractionExpressAd(mActivity);
                } else {
                    LoadInteractionAd();
                }
            }
        });
    }

    //关闭Banner广告
    public void StopBanner() {
        Log.d("1", "-------------------StopBanner");
        // The task queues on mHandler after any banner onRenderSuccess task already posted, so a
        // view added by such a task is attached before this removes it.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only the banner goes: the container also holds the Unity view.
                mBannerContainer.removeView(currentBannerView);
                currentBannerView = null;
                mHandler.removeCallbacks(reloadBannerTask);
                if (ttBannerExpressAd != null) {
                    // destroy releases the SDK's banner, and clearing the field afterwards makes a
                    // later load store a new ad instead of reusing this one.
                    ttBannerExpressAd.destroy();
                }
                ttBannerExpressAd = null;
            }
        });
    }

    //展示激励视频广告
    public void ShowRewardVideoAd() {
        // CSJ goes first, and Sigmob is asked only when CSJ had no loaded ad. In that case Unity
        // gets DoNoRewardVideoAd from the CSJ side, even if Sigmob then shows a video and later
        // sends its own result.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!ShowCSJRewardVideoAd()) {
                    ShowSigmobRewardVideoAd();
                }
            }
        });
    }

    /**
     * Returns true once a loaded CSJ ad has been handed to the SDK to show. Otherwise it tells
     * Unity there is no ad, starts a reload where the slot exists, and returns false.
     */
    private boolean ShowCSJRewardVideoAd() {
        if (rewardVideoAd != null) {
            // rewardVideoAd is not cleared here; onAdClose reloads, and that load replaces it.
            rewardVideoAd.showRewardVideoAd(mActivity);
            return true;
        } else {
            Log.d("1", "--------------------DoNoRewardVideoAd");
            UnityPlayer.UnitySendMessage("CSJAdController", "DoNoRewardVideoAd", "");
            // Reloads only where InitAd set up CSJ's reward video: a game may init Sigmob alone.
            if (rewardVideoAdAdSlot != null) {
                LoadRewardVideoAd();
            }
            return false;
        }
    }

    private boolean ShowSigmobRewardVideoAd() {
        WindRewardedVideoAd windRewardedVideoAd = WindRewardedVideoAd.sharedInstance();
        try {
            // Returns false when Sigmob's reward video was never initialised, and when no ad is
            // ready, after starting a new load. It also returns false if the SDK throws
            // IllegalArgumentException.
            if (sigmobRequest == null) {
                return false;
            }
            // isReady checks the placement of the last request that LoadSigmobRewardVideoAd built.
            if (windRewardedVideoAd.isReady(sigmobRequest.getPlacementId())) {
                windRewardedVideoAd.show(mActivity, sigmobRequest);
                return true;
            } else {//sigmob视频广告也无法展示，重新拉取一遍
                LoadSigmobRewardVideoAd();
                return false;
            }
        } catch (IllegalArgumentException e) {
            // The exception is printed and swallowed, so Unity gets no further message in this
            // case.
            e.printStackTrace();
            return false;
        }
    }

    //展示全屏视频广告
    public void ShowFullScreenVideoAd() {
        // As with the interstitial, an empty slot starts a load and sends nothing to Unity. This
        // ad carries no reward, so it has no outcome message.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (fullScreenVideoAd != null) {
                    fullScreenVideoAd.showFullScreenVideoAd(mActivity);
                } else {
                    Log.d("1", "--------------------ShowFullScreenVideoAd：无广告");
                    LoadFullScreenVideoAd();
                }
            }
        });
    }

    //加载Banner广告
    private void LoadBannerAd() {
        // Needs InitCSJ with adType "1" to have set mTTAdNative and bannerAdAdSlot. A loaded ad is
        // rendered here, and it appears on screen only from BindBannerAdListener's
        // onRenderSuccess.
        Log.d("1", "--------------------LoadBannerAd");
        mTTAdNative.loadBannerExpressAd(bannerAdAdSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Errors are only logged and nothing is retried, so no new banner appears until
                // LoadBannerAd is called again by a dislike reload or another InitAd.
                Log.e("1", "--------------------loadBannerAd-onError" + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                Log.d("1", "--------------------loadBannerAd-onBannerAdLoad");
                // A null or empty list returns early and leaves the current banner ad and view as
                // they were.
                if (list == null || list.size() == 0) {
                    return;
                }
                ttBannerExpressAd = list.get(0);
                // The interval is in milliseconds: 30 * 1000 = 30000, that is 30 s between
                // creatives.
                ttBannerExpressAd.setSlideIntervalTime(30 * 1000); //设置轮播时间
                // The listener is bound before render() so that the render result reaches it.
                BindBannerAdListener(ttBannerExpressAd);
                ttBannerExpressAd.render();
                //如果是dislike广告，可以设置dislike的点击回调
                ttBannerExpressAd.setDislikeCallback(mActivity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int i, String s) {
                        // Only the view is removed. ttBannerExpressAd stays set until
                        // reloadBannerTask runs LoadBannerAd, which replaces it.
                        if (currentBannerView != null) {
                            mBannerContainer.removeView(currentBannerView);
                        }
                        currentBannerView = null;
                        //30秒后重新加载
                        mHandler.postDelayed(reloadBannerTask, 30 * 1000);
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onRefuse() {
                    }
                });
            }
        });
    }

    //预加载插屏广告
    private void LoadInteractionAd() {
        Log.d("1", "-------------------LoadInteractionAd");
        // Cleared first, so a ShowInteractionAd call made while this load is in flight starts
        // another load instead of showing an ad that was already used.
        ttInteractionExpressAd = null;
        mTTAdNative.loadInteractionExpressAd(interactionAdAdSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("1", "-------------------LoadInteractionAd-onError" + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                Log.d("1", "-------------------onNativeExpressAdLoad");
                if (list == null || list.size() == 0) {
                    Log.d("1", "ads == null || ads.size() == 0");
                    return;
                }
                // Loading an interstitial never touches the banner ad. The ad becomes showable only when it
                // is stored in ttInteractionExpressAd, which happens in onRenderSuccess.
                TTNativeExpressAd ttNativeExpressAd = list.get(0);
                BindInteractionAdListener(ttNativeExpressAd);
                // Rendering is asynchronous; its result arrives in BindInteractionAdListener.
                ttNativeExpressAd.render();
            }
        });
    }

    //预加载激励视频广告
    private void LoadRewardVideoAd() {
        // Cleared first, so ShowCSJRewardVideoAd reports no CSJ ad until the new one arrives, and
        // ShowRewardVideoAd falls back to Sigmob in the meantime.
        rewardVideoAd = null;
        mTTAdNative.loadRewardVideoAd(rewardVideoAdAdSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Errors are only logged. rewardVideoAd stays null, so the next ShowRewardVideoAd
                // sends DoNoRewardVideoAd, starts another CSJ load and tries Sigmob.
                Log.e("1", "-------------------LoadRewardVideoAd-onError" + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                Log.e("1", "-------------------LoadRewardVideoAd-onRewardVideoAdLoad");
                rewardVideoAd = ttRewardVideoAd;
                // A new listener is bound to each loaded ad. Its callbacks set
                // isCSJRewardVideoAdComplete and send the one outcome message to Unity on close.
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.d("1", "--------------------onAdShow");
                        isCSJRewardVideoAdComplete = false;
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d("1", "--------------------onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d("1", "--------------------onAdClose");
                        // Example: the video plays to the end, so onVideoComplete sets true; then
                        // onRewardVerify(false, ...) sets false, and the close sends
                        // DoNotRewardVerify. A video closed before it completes keeps the false
                        // set by onAdShow.
                        if (isCSJRewardVideoAdComplete) {
                            //call DoRewardVerify
                            UnityPlayer.UnitySendMessage("CSJAdController", "DoRewardVerify", "");
                        } else {
                            //call DoNotRewardVerify
                            UnityPlayer.UnitySendMessage("CSJAdController", "DoNotRewardVerify", "");
                        }
                        // Reloads after the message, which sets rewardVideoAd to null until the
                        // next ad loads.
                        LoadRewardVideoAd();
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d("1", "--------------------onVideoComplete");
                        isCSJRewardVideoAdComplete = true;
                    }

                    @Override
                    public void onVideoError() {
                        Log.d("1", "--------------------onVideoComplete");
                    }

                    @Override
                    public void onRewardVerify(boolean verified, int i, String s, int i1, String s1) {
                        Log.d("1", "--------------------DoRewardVerify1");
                        // A failed verify takes back the reward.
                        isCSJRewardVideoAdComplete = verified;
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d("1", "--------------------onSkippedVideo");
                        // Unity hears the outcome once, from onAdClose.
                    }
                });
                // Every download callback is empty; this listener reacts to nothing.
                rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long l, long l1, String s, String s1) {
                    }

                    @Override
                    public void onDownloadPaused(long l, long l1, String s, String s1) {
                    }

                    @Override
                    public void onDownloadFailed(long l, long l1, String s, String s1) {
                    }

                    @Override
                    public void onDownloadFinished(long l, String s, String s1) {
                    }

                    @Override
                    public void onInstalled(String s, String s1) {
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                Log.e("1", "-------------------LoadRewardVideoAd-onRewardVideoCached");
            }
        });
    }

    //预加载全屏视频广告
    private void LoadFullScreenVideoAd() {
        Log.d("1", "-------------------LoadFullScreenVideoAdAd");
        // Cleared so ShowFullScreenVideoAd loads instead of showing while this request is pending.
        fullScreenVideoAd = null;
        // onError is empty, so a failed load leaves fullScreenVideoAd null until the next
        // ShowFullScreenVideoAd starts another load.
        mTTAdNative.loadFullScreenVideoAd(fullScreenVideoAdSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                Log.d("1", "-------------------onFullScreenVideoAdLoad");
                fullScreenVideoAd = ttFullScreenVideoAd;
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        Log.d("1", "--------------------FullScreenVideoAd-onAdClose");
                        // Reloading on close clears fullScreenVideoAd, so each loaded ad is shown
                        // at most once.
                        LoadFullScreenVideoAd();
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {

            }
        });
    }

    /**
     * Ties the banner's render result to the layout. A successful render swaps the new view into
     * mBannerContainer at the bottom edge; a render failure is only logged and leaves any earlier
     * banner view on screen. The download listener is attached only when getInteractionType()
     * returns 4, and its callbacks are all empty.
     */
    private void BindBannerAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.d("1", "--------------------bindAdListener-onAdClicked");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.d("1", "--------------------bindAdListener-onAdShow");
                if (isInitShowBanner) {
                    isInitShowBanner = false;
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.d("1", "--------------------bindAdListener-onRenderFail" + msg + code);
            }

            @Override
            public void onRenderSuccess(final View view, float width, float height) {
                Log.d("1", "--------------------bindAdListener-onRenderSuccess");
                // The view swap is posted to mHandler so that it runs on the main thread and in
                // order with StopBanner and the dislike callback, which use the same fields.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The old view is removed before the new one is stored, so two banners are
                        // never attached at once.
                        if (currentBannerView != null) {
                            mBannerContainer.removeView(currentBannerView);
                        }
                        currentBannerView = view;
                        mBannerContainer.addView(view);
                        // After addView, a child of a FrameLayout always carries
                        // FrameLayout.LayoutParams, so this cast holds. Wrap-content size with
                        // Gravity.BOTTOM pins the banner to the bottom edge over the Unity view.
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        layoutParams.gravity = Gravity.BOTTOM;
                        view.setLayoutParams(layoutParams);
                    }
                });
            }
        });

        //仅下载类广告设置下载监听
        if (ad.getInteractionType() != 4)
            return;
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long l, long l1, String s, String s1) {
            }

            @Override
            public void onDownloadPaused(long l, long l1, String s, String s1) {
            }

            @Override
            public void onDownloadFailed(long l, long l1, String s, String s1) {
            }

            @Override
            public void onDownloadFinished(long l, String s, String s1) {
            }

            @Override
            public void onInstalled(String s, String s1) {
            }
        });
    }

    /**
     * An interstitial becomes visible to ShowInteractionAd only when onRenderSuccess stores it.
     * Dismissing it starts the next load, which clears the field, so each interstitial is shown
     * once.
     */
    private void BindInteractionAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                Log.d("1", "--------------------onAdDismiss");
                // Loads the next interstitial as soon as one is dismissed, so one is usually ready
                // for the next call.
                LoadInteractionAd();
            }

            @Override
            public void onAdClicked(View view, int type) {
                Log.d("1", "--------------------BindInteractionAdListener-onAdClicked");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.d("1", "--------------------BindInteractionAdListener-onAdShow");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // On a failed render the field stays null, so the next ShowInteractionAd starts a
                // new load.
                Log.d("1", "--------------------BindInteractionAdListener-onRenderFail");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Stores the ad captured by this listener, so each render fills the shared field
                // with its own ad.
                ttInteractionExpressAd = ad;
                Log.d("1", "--------------------BindInteractionAdListener-onRenderSuccess");
            }
        });

        //仅下载类广告设置下载监听
        if (ad.getInteractionType() != 4)
            return;
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long l, long l1, String s, String s1) {
            }

            @Override
            public void onDownloadPaused(long l, long l1, String s, String s1) {
            }

            @Override
            public void onDownloadFailed(long l, long l1, String s, String s1) {
            }

            @Override
            public void onDownloadFinished(long l, String s, String s1) {
            }

            @Override
            public void onInstalled(String s, String s1) {
            }
        });
    }

    /**
     * Milliseconds since the device booted, counting deep sleep, not time since the app started.
     * The clock never goes backwards, so the difference between two calls gives the elapsed time
     * between them.
     */
    public long GetStartUpTime() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Returns "packageName;versionName;versionCode", for example "com.example.game;1.2;12", or
     * null when the package lookup throws NameNotFoundException. It runs on the caller's thread.
     */
    public String GetManifest() {
        PackageInfo packageInfo = null;
        try {
            // Looks up this app's own package with flags 0, which is enough for the name and the
            // version fields.
            packageInfo = getPackageManager().getPackageInfo(getApplication().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return packageInfo.packageName + ";" + packageInfo.versionName + ";" + packageInfo.versionCode;
    }

    /**
     * Like the ad methods, this posts to mHandler, so the dialog is built on the main thread
     * whichever thread Unity calls from. The left button sends "0" and the right sends "1". A
     * dialog cancelled with back or an outside tap sends nothing.
     */
    public void ShowDialog(String content, String leftBtn, String rightBtn) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The title is fixed; only the message and the two button labels come from the
                // caller.
                new AlertDialog.Builder(mActivity)
                        .setTitle("温馨提示")
                        .setMessage(content)
                        .setNegativeButton(leftBtn, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                //call OnDialogPopUpCallBack
                                UnityPlayer.UnitySendMessage("IOSDialogPopUp", "OnDialogPopUpCallBack", "0");
                                // The message to Unity is sent before the dialog closes, so the
                                // choice is reported even though the dialog is then dismissed.
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(rightBtn, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                //call OnDialogPopUpCallBack
                                UnityPlayer.UnitySendMessage("IOSDialogPopUp", "OnDialogPopUpCallBack", "1");
                                // The right button follows the same order: the message to Unity is
                                // sent first, then the dialog is dismissed.
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
            }
        });
    }
}
