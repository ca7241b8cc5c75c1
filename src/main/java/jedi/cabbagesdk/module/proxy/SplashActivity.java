/*
 * Abstract splash screen that shows a run of full-screen image slides, then an optional raw video,
 * then calls the subclass's onSplashFinish through startGame. initView finds the images for the
 * current orientation by numbered resource name, puts the first two into a ViewSwitcher, and
 * starts a Handler chain whose message number is the index of the slide to show next. When a
 * message index reaches the image count, MyHandler starts the video if one exists, or else
 * finishes; the video's completion listener finishes too. The music stream volume is saved on
 * entry, set from the stored "gameVolume" preference for the splash, and restored in startGame.
 */
package jedi.cabbagesdk.module.proxy;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import com.belvino.cabbagesdk.base.ExitDialogRESFinder;
import jedi.cabbagesdk.module.view.CabbageCustomVideoView;

public abstract class SplashActivity extends Activity
{

	/**
	 * Used as the first Handler message number, i.e. the index of the second slide, and as the
	 * "gameVolume" default.
	 */
	private static final int FIRST = 1;
	/**
	 * Created with this activity; it keeps only a weak reference, so delayed messages do not hold
	 * a finished activity.
	 */
	private Handler mHandler = new MyHandler(this);
	private ViewSwitcher mViewSwitcher;
	/**
	 * Filled by initSplash in resource-number order; MyHandler reads it by message index.
	 */
	private List<ImageView> mImageViews = new ArrayList<>();
	// 横图图片前缀
	private static final String PIC_HORIZONTAL_NAME = "cbg_sdk_horizontal_";
	// 竖图图片前缀
	private static final String PIC_VERTICAL_NAME = "cbg_sdk_vertical_";
	// 每个图片显示时间
	private static final long DURATION = 2 * 1000;
	/**
	 * The static MyHandler reaches it through its weak reference to the activity.
	 */
	private CabbageCustomVideoView video;
	/**
	 * 0 when no raw resource "cbg_sdk_video" exists, which skips the video everywhere.
	 */
	private int videoId;

	private static final String PREFS_NAME = "Cocos2dxPrefsFile";
	/**
	 * Static, and written in initView before the volume is changed, so startGame can restore it.
	 */
	private static int sBeforeVolume;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature must run before setContentView, or the window rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ExitDialogRESFinder.getDialogId(this, "layout", "cbg_sdk_activity_splash"));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
		{
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			// On Android 9 and later, the content may extend into a display cutout on the short
			// edges.
			lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
			getWindow().setAttributes(lp);
		}
		hideBottomUIMenu();
		initView();
	}

	private void initView()
	{

		// Read before setVoiceVolume changes the stream below.
		sBeforeVolume = getVoiceVolume();
		video = findViewById(ExitDialogRESFinder.getDialogId(this, "id", "cbg_sdk_video"));
		String uriPath = getPackageName();
		videoId = ExitDialogRESFinder.getDialogId(this, "raw", "cbg_sdk_video");
		Uri uri = Uri.parse("android.resource://" + uriPath + "/" + ExitDialogRESFinder.getDialogId(this, "raw", "cbg_sdk_video"));
		// With no video resource the VideoView gets no URI and is never started.
		if (videoId != 0)
			video.setVideoURI(uri);
		video.setZOrderMediaOverlay(true);
		// A stored "gameVolume" of 0 mutes the music stream, 1 (the default) keeps the current
		// volume, and any other value is used as the volume index itself.
		setVoiceVolume(getIntegerForKey("gameVolume", FIRST), this);
		video.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
		{
			@Override
			public void onPrepared(MediaPlayer mediaPlayer)
			{
				mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener()
				{
					@Override
					public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra)
					{
						// The view's background covers the surface until the first frame renders,
						// then is made transparent so the frame shows.
						if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START)
						{
							video.setBackgroundColor(Color.TRANSPARENT);
						}
						return true;
					}
				});
			}
		});
		video.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer mediaPlayer)
			{
				// The end of the video finishes the splash.
				startGame();
			}
		});

		mViewSwitcher = findViewById(ExitDialogRESFinder.getDialogId(this, "id", "cbg_sdk_splash"));
		// Scales from 1.0 to 1.1 about the view's centre while fading from 1.0 to 0.5 alpha over
		// 3000 ms, holding the end state because of fillAfter.
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setFillAfter(true);

		AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.5f);
		alphaAnimation.setFillAfter(true);

		AnimationSet animationSet = new AnimationSet(true);
		animationSet.setFillAfter(true);
		animationSet.setDuration(3000);
		animationSet.setStartTime(50);
		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(alphaAnimation);
		mViewSwitcher.startAnimation(animationSet);
		boolean isHorizontal = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
		if (isHorizontal)
		{
			mImageViews.clear();
			// After clear() the size is 0, so the search starts at e.g. "cbg_sdk_horizontal_0"; if
			// _0 and _1 exist but _2 does not, two images are found.
			mImageViews = initSplash(PIC_HORIZONTAL_NAME + mImageViews.size(), PIC_HORIZONTAL_NAME);
		}
		else
		{
			mImageViews.clear();
			mImageViews = initSplash(PIC_VERTICAL_NAME + mImageViews.size(), PIC_VERTICAL_NAME);
		}

		if (mImageViews.size() > 0)
		{
			for (ImageView mImageView : mImageViews)
			{
				// A ViewSwitcher takes two children; the later images are swapped in as the slides
				// advance.
				if (mViewSwitcher.getChildCount() < 2)
					mViewSwitcher.addView(mImageView);
			}
			// Message 1 arrives after 2 s and shows slide index 1; with a single image it goes
			// straight to the video or the finish.
			mHandler.sendEmptyMessageDelayed(FIRST, DURATION);
		}
		else
		{
			if (videoId != 0)
			{
				video.setVisibility(View.VISIBLE);
				video.start();
			}
			else
			{
				// With no images and no video, message 1 fails the index check for an empty list
				// and MyHandler calls startGame at once.
				mHandler.sendEmptyMessage(FIRST);
			}
		}


	}

	/**
	 * Hides the navigation bar on Android 3.1 to 4.3, and on 4.4 and later also the status bar in
	 * sticky immersive mode, so a swipe shows the bars only briefly.
	 */
	protected void hideBottomUIMenu()
	{
		//隐藏虚拟按键，并且全屏
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
		{
			View v = this.getWindow().getDecorView();
			v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		}
		else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			//for new api versions.
			View decorView = getWindow().getDecorView();
			int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN;
			decorView.setSystemUiVisibility(uiOptions);
		}
	}

	public void hideSoftKeyboard(Activity activity)
	{
		View view = activity.getCurrentFocus();
		// Does nothing when no view in the activity has focus.
		if (view != null)
		{
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public abstract void onSplashFinish();

	/**
	 * Restores the volume saved in initView before handing control to the subclass.
	 */
	public void startGame()
	{
		setVoiceVolume(sBeforeVolume, this);
		Log.d("XCC", "end");
		this.onSplashFinish();
	}

	public int getLayoutId(Context context, String name)
	{
		return getResourcesIdentifier(context, name, "layout");
	}

	private int getResourcesIdentifier(Context context, String name, String type)
	{
		// getIdentifier returns 0 when no resource of that name and type exists in the app's
		// package.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	private void setVoiceVolume(int voiceVolume, Context context)
	{
		try
		{
			AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			int value = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			// Only 0 and 1 are mapped: 0 mutes and 1 keeps the current volume; any other value
			// passes through unchanged, e.g. 5 sets index 5.
			if (voiceVolume == 0)
			{
				voiceVolume = 0;
			} else if (voiceVolume == 1)
			{
				voiceVolume = value;
			}
			// Flags 0 sets the volume without showing the system volume UI.
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, voiceVolume, 0);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private int getVoiceVolume()
	{
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	public void setIntegerForKey(String key, int value)
	{
		SharedPreferences prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(key, value);
		// commit() writes synchronously, so a following getIntegerForKey sees the value.
		editor.commit();
	}

	public int getIntegerForKey(String key, int defaultValue)
	{
		SharedPreferences prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		try
		{
			// getInt throws when the key holds another type; a missing key returns defaultValue
			// without reaching the catch.
			return prefs.getInt(key, defaultValue);
		} catch (Exception e)
		{
			e.printStackTrace();
			// for compatibility
			Object v = prefs.getAll().get(key);
			if (v instanceof String)
			{
				// A stored "3" gives 3; a non-numeric string throws NumberFormatException out of
				// this method.
				return Integer.parseInt(v.toString());
			}
			else if (v instanceof Float)
			{
				// The float is truncated toward zero, e.g. 2.7f gives 2.
				return ((Float) v).intValue();
			}
			else if (v instanceof Boolean && (Boolean) v)
			{
				return 1;
			}
			else
			{
				// A false Boolean or any other stored type gives 0.
				return 0;
			}
		}
	}

	/**
	 * Static so queued messages hold no strong reference to the activity; once the activity is
	 * collected, a message is dropped and the chain stops.
	 */
	private static class MyHandler extends Handler
	{
		private WeakReference<SplashActivity> activityWeakReference;

		MyHandler(SplashActivity activity)
		{
			activityWeakReference = new WeakReference<SplashActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg)
		{
			SplashActivity activity = activityWeakReference.get();
			if (activity != null)
			{
				// With N images, messages 1 to N-1 each advance one slide every 2 s. For
				// example, 3 images show for about 6 s in total.
				if (msg.what < activity.mImageViews.size())
				{
					ImageView image = activity.mImageViews.get(msg.what);
					// Images at index 2 and beyond are not yet children of the switcher, which
					// holds two views.
					if (activity.mViewSwitcher.indexOfChild(image) < 0)
					{
						// The hidden child gives way to the next image.
						int hidden = activity.mViewSwitcher.getDisplayedChild() == 0 ? 1 : 0;
						// Replacing the hidden child keeps the shown slide on screen while the
						// next one is loaded.
						activity.mViewSwitcher.removeViewAt(hidden);
						activity.mViewSwitcher.addView(image, hidden);
					}
					activity.mViewSwitcher.showNext();
					// Schedules the next index, so the chain ends when that index reaches the
					// image count.
					activity.mHandler.sendEmptyMessageDelayed(msg.what + 1, DURATION);
				}
				else
				{
					if (activity.videoId != 0)
					{
						// Clears the slides and hides the switcher so the video is all that
						// remains on screen.
						activity.mImageViews.clear();
						activity.mViewSwitcher.reset();
						activity.mViewSwitcher.setVisibility(View.GONE);
						activity.video.setVisibility(View.VISIBLE);
						activity.video.start();
						Log.d("XCC", "pic_finish");
					}
					else
					{
						// No video: the splash ends right after the last slide.
						activity.startGame();
					}
				}
			}
		}

	}

	/**
	 * 初始化闪屏
	 */

	private List<ImageView> initSplash(String name, String prefix)
	{
		// The view is made before the lookup and dropped when the resource is missing.
		ImageView imageView = new ImageView(this);
		final int id = ExitDialogRESFinder.getDialogId(this, "raw", name);
		if (id == 0)
		{
			// Returns at the first missing number, so a gap (e.g. _0 and _2 without _1) ends the
			// search at _0.
			return mImageViews;
		}
		imageView.setBackgroundResource(id);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		mImageViews.add(imageView);
		// Recurses with the next number, which is the list size after the add, so each found image
		// adds one level of recursion.
		initSplash(prefix + mImageViews.size(), prefix);
		return mImageViews;
	}
}
