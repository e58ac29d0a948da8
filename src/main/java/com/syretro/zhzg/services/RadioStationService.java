/*
 * Plays one radio stream at a time on IjkMediaPlayer while keeping a small pool of players, so a
 * station switch does not wait for the old player to reset. A caller binds, gets this instance
 * through MBinder and calls setIJKUrl. That call stores the bean, takes a player from the
 * available queue and parks the old one in the recycle queue, where a worker thread resets it and
 * returns it to the pool. Play and pause requests arrive as ServiceEvents over EventBus, progress
 * goes out as TransceiverEvents, and a notification-delete broadcast either stops the service or
 * puts the notification back.
 */
package com.syretro.zhzg.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.syretro.zhzg.bean.HonorBean;
import com.syretro.zhzg.event.ServiceEvent;
import com.syretro.zhzg.event.TransceiverEvent;
import com.syretro.zhzg.ui.RadioStationActivity;
import com.syretro.zhzg.util.NotificationBuilder;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 广播电台服务  处理ijkmediaplayer缓存队列
 */
public class RadioStationService extends Service {

    /**
     * Player bound to the current station; null until the first setIJKUrl call and replaced on
     * every later one.
     */
    public IjkMediaPlayer mMediaPlayer;
    /**
     * Station from the last setIJKUrl call; its title goes into every TransceiverEvent and it
     * feeds the notification.
     */
    public HonorBean bean = new HonorBean();

    /**
     * Creation threshold: a new player is made while both queues together hold fewer than this, or
     * whenever the available queue is empty. It also sizes the worker pool.
     */
    private static final int MEDIA_PLAYER_NUM = 4;
    /**
     * Runs player resets off the calling thread; each station switch submits at most one reset
     * task.
     */
    private ExecutorService mExecutorService = Executors.newScheduledThreadPool(MEDIA_PLAYER_NUM);
    /**
     * Players ready for a new source: freshly created ones and ones a worker has reset.
     */
    private Queue<IjkMediaPlayer> mMediaPlayerQueue = new ArrayDeque<IjkMediaPlayer>();
    /**
     * Players swapped out and waiting for a worker to reset them.
     */
    private Queue<IjkMediaPlayer> mRecycleQueue = new ArrayDeque<IjkMediaPlayer>();
    /**
     * Guards both queues, which the caller's thread and the reset workers touch concurrently.
     */
    private final Object mAvailableLocker = new Object();

    @Override
    public IBinder onBind(Intent intent) {
        return new MBinder();
    }

    /**
     * getService hands out this running instance so a bound caller can call setIJKUrl directly.
     */
    public class MBinder extends Binder {
        public RadioStationService getService() {
            return RadioStationService.this;
        }
    }

    /**
     * POSTING runs this on the poster's thread. State 4 starts playback, state 5 pauses, and any
     * other state is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void dispatch(ServiceEvent event) {
        Log.e("MediaPlayerQueue", "service receive dispatch");
        switch (event.getState()) {
            case 4:
                if (mMediaPlayer.isPlayable()) {
                    mMediaPlayer.start();
                } else {
                    // If the player reports it cannot play, code 6 is sent back with the title
                    // instead of starting.
                    EventBus.getDefault().post(new TransceiverEvent(6, bean.getTitle()));
                }

                break;
            case 5:
                mMediaPlayer.pause();
                break;
        }

    }

    // 广播接收发送的指令
    MyBroadcastReceiver recevier;
    IntentFilter intentFilter;

    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Handles removal of the radio notification: the service stops when
            // RadioStationActivity.isShowActivity is false, otherwise the notification is re-sent
            // so it stays while that screen is shown.
            if (intent.getAction().equals("com.syretro.zhzg.notification.delete.radio")) {
                if (!RadioStationActivity.isShowActivity) {
                    stopService(new Intent(RadioStationService.this, RadioStationService.class));
                } else {
                    NotificationBuilder.sendRadiosNotification(context, bean);
                }
            }
        }
    }

    /**
     * Swaps mMediaPlayer for a pooled player. On the first call both queues are empty, so one
     * player is created and taken, and nothing is recycled. On the second call another is created,
     * the first goes to recycle, the new one is taken, and a task resets the first back into the
     * available queue.
     */
    private void findAvailableMediaplayer() {
        try {
            // 条件1: 如果当前可用的总mediaplayer数量小于MEDIA_PLAYER_NUM，创建新的mediaplayer
            // 条件2: 当前可用的mediaplayer已经都被使用了。
            if (currentPlayerNumLegal() || mMediaPlayerQueue.isEmpty()) {
                Log.i("MediaPlayerQueue", "create a new media player"
                        + " available size: " + mMediaPlayerQueue.size() + " recycle size: " + mRecycleQueue.size());
                IjkMediaPlayer mediaPlayer = new IjkMediaPlayer();
                mediaPlayer.setSpeed(1.0f);
                mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // Every pooled player shares mPreparedListener, which starts it once preparation
                // ends, because start-on-prepared is turned off.
                mediaPlayer.setOnPreparedListener(mPreparedListener);
                queueAvailableMediaPlayer(mediaPlayer);
            }

            // 将当前的mediaplayer放到回收队列里。
            if (null != mMediaPlayer) {
                synchronized (mAvailableLocker) {
                    mRecycleQueue.add(mMediaPlayer);
                }
            }

            Log.i("MediaPlayerQueue", "availble media player size: " + mMediaPlayerQueue.size());
            // 使用可用队列里的第一个
            synchronized (mAvailableLocker) {

                // Takes the head of the queue, which the create step above refilled if it was
                // empty when checked.
                mMediaPlayer = mMediaPlayerQueue.poll();
            }

            // 启动任务，将回收队列里的mediaplayer重制回收到可用队列中。
            if (mRecycleQueue.size() > 0) {
                mExecutorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        IjkMediaPlayer recycledMP;
                        synchronized (mAvailableLocker) {
                            recycledMP = mRecycleQueue.poll();
                        }
                        if (null == recycledMP) {
                            return;
                        }
                        // 重制mediaplayer。
                        Log.i("MediaPlayerQueue", "media player reset... ");
                        recycledMP.reset();
                        Log.i("MediaPlayerQueue", "media player reset done... ");
                        queueAvailableMediaPlayer(recycledMP);
                    }
                });
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Counts only queued players, not the one in use. For example, 2 available plus 1 recycling
     * gives 3 < 4, so another may be created.
     */
    private boolean currentPlayerNumLegal() {
        synchronized (mAvailableLocker) {
            return MEDIA_PLAYER_NUM > mMediaPlayerQueue.size() + mRecycleQueue.size();
        }
    }

    /**
     * Shared by the create step and the reset workers; the lock keeps the add and the logged size
     * consistent.
     */
    private void queueAvailableMediaPlayer(IjkMediaPlayer player) {
        synchronized (mAvailableLocker) {
            mMediaPlayerQueue.add(player);
            Log.i("MediaPlayerQueue", "media player size: " + mMediaPlayerQueue.size());
        }
    }

    /**
     * Order matters: a player is picked first, then the source and options are set, then
     * prepareAsync runs. Any exception posts code 7 and skips the notification.
     */
    private void setIPlayerUrl() {
        findAvailableMediaplayer();
        try {
            mMediaPlayer.setDataSource(bean.getUrl());
            // Options are applied again for each new source, on new and reset players alike.
            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);


            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec_mpeg4", 1);
            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100L);
            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 10240L);
            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1L);
            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0);
            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);

            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);// 开启硬解码

            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1); // 硬解码自动旋转

            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 1); // 硬解码处理分辨率变化

            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 1);

            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1);
            // Returns at once; playback starts later in mPreparedListener.
            mMediaPlayer.prepareAsync();

            // Code 2 is posted as soon as preparation begins, ahead of code 3 from the prepared
            // listener.
            EventBus.getDefault().post(new TransceiverEvent(2, bean.getTitle()));
            NotificationBuilder.sendRadiosNotification(RadioStationService.this, bean);
        } catch (Exception e) {
            e.printStackTrace();
            EventBus.getDefault().post(new TransceiverEvent(7, bean.getTitle()));
        }

    }

    /**
     * Starts whichever player finished preparing and then reports code 3 with the current title.
     */
    private IMediaPlayer.OnPreparedListener mPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            Log.i("MediaPlayerQueue", "media player prepared ...");
            mp.start();
            EventBus.getDefault().post(new TransceiverEvent(3, bean.getTitle()));
        }
    };


    @Override
    public void onCreate() {
        super.onCreate();
        // Registered for the service's whole life so dispatch gets events; onDestroy undoes this.
        EventBus.getDefault().register(this);

        recevier = new MyBroadcastReceiver();
        intentFilter = new IntentFilter();
        intentFilter.addAction("com.syretro.zhzg.notification.delete.radio");
        registerReceiver(recevier, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(recevier);

        EventBus.getDefault().unregister(this);

        // Releases the current player, calls shutdownNow to drop pending reset tasks, then
        // releases and clears every queued player under the lock.
        try {
            if (null != mMediaPlayer) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
            mExecutorService.shutdownNow();
            synchronized (mAvailableLocker) {
                for (IjkMediaPlayer player : mMediaPlayerQueue) {
                    player.release();
                }
                for (IjkMediaPlayer player : mRecycleQueue) {
                    player.release();
                }
                mMediaPlayerQueue.clear();
                mRecycleQueue.clear();
            }
        } catch (Exception e) {
        }
        IjkMediaPlayer.native_profileEnd();


        NotificationBuilder.cencelNotifucation(this, 6868);
    }

    /**
     * Public entry point for a bound caller; the bean must be set before setIPlayerUrl reads its
     * URL.
     */
    public void setIJKUrl(HonorBean bean) {
        this.bean = bean;
        setIPlayerUrl();
    }

}
