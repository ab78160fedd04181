/*
 * Supplies an abstract activity base for the app's screens: it hides the title bar and soft
 * keyboard, finishes itself when started with an EXIT extra, and offers progress dialogs, alerts,
 * toasts, a double-click guard, string preferences and fading enable/disable of views. Background
 * work reports back by posting numbered messages to _basehandler, which turns each code into a
 * progress update, an alert, a toast or a call to one of the empty hook methods near the end.
 * Every alert button goes to onAlertDialog with the alert's ID, and the ID "EXIT" leads to
 * closeAll. The IActivity_Base callbacks are empty defaults that subclasses override as needed.
 */
package com.ixtetec.mobile.dionysos.oms.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Toast;

import com.ixtetec.mobile.dionysos.oms.MainActivity;
import com.ixtetec.mobile.dionysos.oms.R;
import com.ixtetec.mobile.dionysos.oms.StringDoc;
import com.ixtetec.mobile.dionysos.oms.entity.bank.Entity_BankCert;
import com.ixtetec.mobile.dionysos.oms.util.BonaJsonManager;
import com.ixtetec.mobile.dionysos.oms.util.BonaLocalDBUtil;

import org.json.simple.JSONObject;

/**
 * 공통 사용 기능이 모여있는 act
 */
public abstract class Activity_Base extends Activity implements DialogInterface.OnDismissListener, IActivity_Base {

    /**
     * Picks the title and button layout in the seven-argument showAlert; a null kind matches no
     * branch and gives a dialog with no title, message or buttons.
     */
    public static enum ALERT_KIND {
        DIONYSOS_ALERT_POSITIVE, DIONYSOS_ALERT_NEGATIVE, DIONYSOS_ALERT_YN, DIONYSOS_ALERT_YNC, DIONYSOS_ALERT_YNC_CUSTOM
    }

    /**
     * Spinner dialog shared by every text-only showProgressDialog overload; created on first use
     * and then reused, so each call only changes its message and cancelable flag.
     */
    ProgressDialog _progDialog;

    /**
     * Milliseconds from SystemClock.elapsedRealtime of the last click accepted by multiClickCheck;
     * 0 until the first one.
     */
    private long _lastClickTime = 0;	//  0.5초이내의 중복클럭 방지

    public boolean _isCardReaderOn = false;			// 카드리더가 켜져있는지 확인한다...
    public boolean _isMenuActivity = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature only works before content is added, so subclasses have to call
        // setContentView after super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE); 			// 타이틀바 없애당.

        // EXIT로 넘긴경우에는 바로 종료한다.
        Intent intent = getIntent();
        // closeAll relaunches with EXIT=true; an activity built on this class that receives it
        // finishes at once and skips the rest of setup.
        if (intent.getBooleanExtra("EXIT", false))	{
            finish();
            return;
        }
        // Keeps the soft keyboard closed when the screen opens, even if a text field takes focus.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }
    /**
     * Horizontal progress-bar dialog for multi-step work; created lazily by the four-argument
     * showProgressDialog and kept for reuse.
     */
    ProgressDialog _progDialog2;

    /**
     * Built with no Looper argument, so it binds to the thread that constructs the activity.
     * Worker threads post codes here and the UI work runs on that thread. Positive codes drive
     * dialogs, toasts and hooks. Negative codes report communication failures: each hides any
     * progress dialog and then shows a warning.
     */
    public Handler _basehandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 301:   // 진행률 대화상자 표시
                    // Code 301 expects obj as the message text, arg1 as the maximum and arg2 as
                    // the current progress, e.g. arg1=10, arg2=3 shows 3/10.
                    showProgressDialog(
                            msg.obj.toString(),
                            msg.arg1,
                            msg.arg2
                    );
                    break;
                case 302:   // 진행률 갱신
                    showProgressDialog(msg.arg1);
                    break;
                case 312:   // 텍스트만 있는 대화상자
                    // The cast to CharSequence selects the CharSequence overload, so no cancel or
                    // dismiss ID listeners are attached.
                    showProgressDialog((CharSequence) msg.obj, false);
                    break;
                case 303:   // 대화상자 닫기
                    hideProgressDialog();
                    break;
                case 304:
                    hideProgressDialog();
                    showAlert(ALERT_KIND.DIONYSOS_ALERT_NEGATIVE, "알수없는 오류가 발생했습니다.");
                    break;
                case 318:   // 스레드에서 요청한 알럿
                    // obj must be the {message, alertID} pair built by showThreadAlert; the alert
                    // is shown with the POSITIVE kind.
                    String[] obj = (String[]) msg.obj;
                    showAlert(obj[0], obj[1]);
                    break;

                case -305:
                    hideProgressDialog();
                    showAlert(ALERT_KIND.DIONYSOS_ALERT_NEGATIVE, "디오니소스 서버 응답시간 초과");
                    break;
                case -306:
                    hideProgressDialog();
                    showAlert(ALERT_KIND.DIONYSOS_ALERT_NEGATIVE, "통신중 알수없는 오류가 발생했습니다.");
                    break;
                case -315:
                    hideProgressDialog();
                    showAlert(ALERT_KIND.DIONYSOS_ALERT_NEGATIVE, "디오니소스 서버 응답시간 초과");
                    break;
                case -311:
                    hideProgressDialog();
                    showAlert(ALERT_KIND.DIONYSOS_ALERT_NEGATIVE, "XML 형식 오류");
                    break;
                case -312:
                    hideProgressDialog();
                    showAlert(ALERT_KIND.DIONYSOS_ALERT_NEGATIVE, "IO 에러");
                    break;
                case -313:
                    hideProgressDialog();
                    showAlert(ALERT_KIND.DIONYSOS_ALERT_NEGATIVE, "메모리가 부족합니다");
                    break;
                case -314:
                    hideProgressDialog();
                    showAlert(ALERT_KIND.DIONYSOS_ALERT_NEGATIVE, "지원되지 않는 문자입니다.");
                    break;
                case -316:  // DB 패치 실패 시 프로그램 종료
                    hideProgressDialog();
                    // Uses the alert ID "EXIT", so pressing the confirm button reaches
                    // onAlertDialog and then closeAll. Cancelling with the back key goes to
                    // onAlertCancel instead and does not close.
                    showAlert("데이터베이스 패치중 오류가 발생했습니다. 프로그램이 종료됩니다.", "EXIT");
                    break;

                case 310:
                    hideProgressDialog();
                    // Hands control to the subclass hook once the progress dialog is gone.
                    onCheckUserOption();
                    break;
                case 311:
                    hideProgressDialog();
                    onCheckLocalDb();
                    break;

                case 307:
                    // obj must be a BonaJsonManager, passed unchanged to the subclass hook.
                    redrawListViewBySort((BonaJsonManager)msg.obj);
                    break;

                case 317:   // 토스트 표시
                    // arg1 == 1 means a short toast; any other value gives a long one, matching
                    // showToast.
                    Toast.makeText(Activity_Base.this, (String) msg.obj, msg.arg1 == 1 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
                    break;
                case 308:
                    showAlert((String) msg.obj);
                    break;
                case 309:
                    showAlert((String) msg.obj);
                    break;

                default:
                    break;
            }
        }
    };

    public void getPushMessage(final int count) {
        Toast.makeText(this, "카운트 :" +Integer.toString(count), Toast.LENGTH_SHORT);
        // The count is logged under the STATIC_TIMER tag.
        Log.d("STATIC_TIMER", "카운트 :" + Integer.toString(count));
        return;
    }

    @Override
    protected void onDestroy() {
        Log.d("SJENTER_TEST", "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        Log.d("SJENTER_TEST", "onLowMemory");
        super.onLowMemory();
    }

    /** 프로그레스 대화상자 (진행률 표시) */
    public void showProgressDialog(String msg, int max, int progress) {
        // Not cancelable with the back key by default.
        showProgressDialog(msg, max, progress, false);
    }

    /** 프로그레스 대화상자 여러페이지 진행간  */
    public void showProgressDialog(String msg, int max, int progress, boolean isCancelable) {
        // The style and listener are set only when the dialog is created; later calls change only
        // cancelable, message, max and progress.
        if (_progDialog2 == null) {
            _progDialog2 = new ProgressDialog(this);
            _progDialog2.setOnDismissListener(this);
            _progDialog2.setCanceledOnTouchOutside(false);
            _progDialog2.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL); // 가로셋팅

        }

        _progDialog2.setCancelable(isCancelable); // 백키로 프로그레스 취소 가능 여부
        _progDialog2.setMessage(msg);
        _progDialog2.setMax(max);
        _progDialog2.setProgress(progress);
        _progDialog2.show();
    }

    /** 프로그레스를 몇개나 했는지 셋팅 */
    public void showProgressDialog(int progress) {
        // Needs a horizontal dialog shown earlier, because only the four-argument overload creates
        // _progDialog2; before that this call throws NullPointerException.
        _progDialog2.setProgress(progress);
    }

    /** 프로그레스 대화상자 */
    public void showProgressDialog(String msg) {
        showProgressDialog(msg, false);
    }

    /** 프로그레스 대화상자 */
    public void showProgressDialog(String msg, boolean isCancelable) {
        // An empty ID means no cancel or dismiss hook is attached.
        showProgressDialog(msg, isCancelable, "");
    }

    /**
     * Used for already-formatted text such as the CharSequence sent with handler code 312; a plain
     * String argument picks the String overload instead.
     */
    public void showProgressDialog(CharSequence msg, boolean isCancelable) {
        if(_progDialog == null) {
            _progDialog = new ProgressDialog(this);
            _progDialog.setOnDismissListener(this);
            _progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            _progDialog.setCanceledOnTouchOutside(false);

        }

        _progDialog.setCancelable(isCancelable);
        _progDialog.setMessage(msg);
        _progDialog.show();
    }

    /** 프로그레스 대화상자 */
    public void showProgressDialog(String msg, boolean isCancelable, final String id) {
        if(_progDialog == null) {
            _progDialog = new ProgressDialog(this);
            _progDialog.setOnDismissListener(this);
            _progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            _progDialog.setCanceledOnTouchOutside(false);
        }

        // A non-empty ID replaces the activity as dismiss listener. Nothing sets it back, so on
        // the shared dialog these ID listeners stay in place for later calls, even ones with an
        // empty ID.
        if (!id.equals("")) {
            _progDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    onProgressDialogCancel(dialog, id);
                }
            });
            _progDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    onProgressDialogDismiss(dialog, id);
                }
            });
        }

        _progDialog.setCancelable(isCancelable);
        _progDialog.setMessage(msg);
        // show throws BadTokenException when the activity's window is no longer valid; it is
        // logged and no dialog appears.
        try {
            _progDialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hook for a subclass: runs when the back key cancels a spinner shown with a non-empty ID.
     */
    public void onProgressDialogCancel(DialogInterface dialog, String id) {

    }

    /**
     * Hook for a subclass: runs whenever a spinner shown with a non-empty ID is dismissed,
     * including through hideProgressDialog.
     */
    public void onProgressDialogDismiss(DialogInterface dialog, String id) {

    }

    /** 프로그레스 대화상자 감추기 */
    public void hideProgressDialog() {
        // Dismisses both kinds, so callers need not know which one is showing; dialogs that were
        // never created are skipped.
        if(_progDialog != null) {
            _progDialog.dismiss();
        }
        if(_progDialog2 != null) {
            // Resets the bar so the next show does not start at the old value before a new
            // progress is set.
            _progDialog2.setProgress(0);
            _progDialog2.dismiss();
        }
    }

    /** 알럿창 */
    public void showAlert(String msg) {
        // Empty alert ID: onAlertDialog does nothing special for it.
        showAlert(ALERT_KIND.DIONYSOS_ALERT_POSITIVE, msg, "");
    }

    public void showAlert(StringDoc msg) {
        showAlert(ALERT_KIND.DIONYSOS_ALERT_POSITIVE, msg, "");
    }

    /** 알럿창 */
    public void showAlert(ALERT_KIND alertKind, String msg) {
        showAlert(alertKind, msg, "");
    }

    public void showAlert(ALERT_KIND alertKind, StringDoc msg) {
        showAlert(alertKind, msg, "");
    }

    public void showAlert(String msg, String alertID) {
        showAlert(ALERT_KIND.DIONYSOS_ALERT_POSITIVE, msg, alertID);
    }

    public void showAlert(StringDoc msg, String alertID) {
        showAlert(ALERT_KIND.DIONYSOS_ALERT_POSITIVE, msg, alertID);
    }

    public void showAlert(String msg, final String alertID, boolean cancelable) {
        // Passes the POSITIVE kind, so the yes/no/cancel labels have no effect and only one button
        // appears; only cancelable differs from the two-argument form.
        showAlert(ALERT_KIND.DIONYSOS_ALERT_POSITIVE, msg, "예", "아니오", "취소", alertID, cancelable);
    }

    public void showAlert(StringDoc msg, final String alertID, boolean cancelable) {
        showAlert(ALERT_KIND.DIONYSOS_ALERT_POSITIVE, msg, alertID, cancelable);
    }
    public void showAlert(ALERT_KIND alertKind, StringDoc msg, final String alertID) {

        // The text shown is whatever StringDoc.getName returns.
        showAlert(alertKind, msg.getName(), alertID);
    }

    public void showAlert(ALERT_KIND alertKind, StringDoc msg, final String alertID, boolean cancelable) {

        showAlert(alertKind, msg.getName(), "예", "아니오", "취소", alertID, cancelable);
    }

    public void showAlert(ALERT_KIND alertKind, String msg, final String alertID) {
        // This path is always cancelable with the back key; callers who need a non-cancelable
        // alert must use the overloads that take the flag.
        showAlert(alertKind, msg, "예", "아니오", "취소", alertID, true);
    }
    
    /**
     * Every overload ends here. The three custom button labels are used only by YNC_CUSTOM; the
     * other kinds use fixed Korean labels. Each button passes its DialogInterface BUTTON_*
     * constant as which, so onAlertDialog overrides can tell the buttons apart: positive -1,
     * negative -2, neutral -3.
     */
    public void showAlert(ALERT_KIND alertKind, String msg, String yesMsg, String noMsg, String cancelMsg, final String alertID, boolean cancelable) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setCancelable(cancelable);

        if (alertKind == ALERT_KIND.DIONYSOS_ALERT_POSITIVE) {
            alertBuilder.setTitle("정보");
            alertBuilder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onAlertDialog(dialog, which, alertID);
                }
            });
            alertBuilder.setMessage(msg);
        } else if (alertKind == ALERT_KIND.DIONYSOS_ALERT_NEGATIVE) {
            alertBuilder.setTitle("경고");
            alertBuilder.setNegativeButton("확인", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onAlertDialog(dialog, which, alertID);
                }
            });
            // The message is parsed as HTML so it can be shown bold and red; any tags or entities
            // in msg are interpreted rather than shown as typed.
            alertBuilder.setMessage(Html.fromHtml("<strong><font color=#ff0000>"+msg+"</font></strong>"));

        } else if (alertKind == ALERT_KIND.DIONYSOS_ALERT_YN) {
            alertBuilder.setTitle("선택");
            alertBuilder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onAlertDialog(dialog, which, alertID);
                }
            });
            // YN uses positive and neutral buttons, not negative, so overrides see -1 or -3 for
            // this kind.
            alertBuilder.setNeutralButton("취소", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onAlertDialog(dialog, which, alertID);
                }
            });
            alertBuilder.setMessage(msg);

        } else if (alertKind == ALERT_KIND.DIONYSOS_ALERT_YNC) {  // YNC
            alertBuilder.setTitle("선택");
            alertBuilder.setPositiveButton("예", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onAlertDialog(dialog, which, alertID);
                }
            });
            alertBuilder.setNegativeButton("아니오", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onAlertDialog(dialog, which, alertID);
                }
            });
            alertBuilder.setNeutralButton("취소", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onAlertDialog(dialog, which, alertID);
                }
            });
            alertBuilder.setMessage(msg);
        } else  if (alertKind == ALERT_KIND.DIONYSOS_ALERT_YNC_CUSTOM) {  // YNC_CUSTOM
            alertBuilder.setTitle("선택");
            alertBuilder.setPositiveButton(yesMsg, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onAlertDialog(dialog, which, alertID);
                }
            });
            alertBuilder.setNegativeButton(noMsg, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onAlertDialog(dialog, which, alertID);
                }
            });
            alertBuilder.setNeutralButton(cancelMsg, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onAlertDialog(dialog, which, alertID);
                }
            });
            alertBuilder.setMessage(msg);
        }

        // A back-key cancel reports to onAlertCancel, not onAlertDialog, so the EXIT handling does
        // not run for it.
        alertBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onAlertCancel(dialog, alertID);
            }
        });

        alertBuilder.show();
    }

    public void showThreadAlert(String msg) {
        showThreadAlert(msg, "");
        return;
    }

    public void showThreadAlert(String msg, String alertID) {
        // Packs message and ID in the order handler code 318 unpacks them, so this can be called
        // from a worker thread and the dialog is still built on the handler's thread.
        String[] msgs = {msg, alertID};

        Message message = new Message();
        message.what = 318;
        message.obj = msgs;
       _basehandler.sendMessage(message);

        return;
    }

    public void showToast(String msg) {
    	showToast(msg, true);

    }

    public void showToast(String msg, boolean isShort) {
        Message message = new Message();
        message.what = 317;
    	message.obj = msg;
        // Encodes the length as 1 for short and 0 for long, the way handler code 317 reads it.
        message.arg1 = isShort ? 1 : 0;
       _basehandler.sendMessage(message);

        return;
    }

    /**
     * 눈에서 사라져라!!!
     */
    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish so the closing animation applies to this activity's exit.
        overridePendingTransition(R.anim.animation_none, R.anim.animation_down);
    }

    /** 중복클릭방지 */
    public boolean multiClickCheck() {
     	// Inside 500 ms of the last accepted click returns false and leaves the timestamp alone.
     	// With an accepted click at 10,000 ms, a call at 10,300 gives 300 < 500 → false, and a
     	// call at 10,600 gives true and stores 10,600. Rejected clicks never extend the window.
     	if(SystemClock.elapsedRealtime() - _lastClickTime < 500) {    // 0.5초이내에 있는 경우에는 중복입력으로 판단한다.
           return false;
     	}
     	// 마지막 클릭 시각을 저장한다.
        _lastClickTime = SystemClock.elapsedRealtime();
        return true;
    }

    /** SharedPreference에서 text를 가져온다. */
    public String getPreferences(String key) {
        // Reads from the private "pref" file (mode 0) and returns "" for a missing key; a
        // non-string value under the key throws ClassCastException here, unlike the overload
        // below.
        return getSharedPreferences("pref", 0).getString(key, "");
    }

    /** SharedPreference에서 text를 가져온다. (값이 없을때 디폴트 값을 받는다.) */
    public String getPreferences(String key, String str_default) {
        String string = "";
        SharedPreferences pref = getSharedPreferences("pref", 0);

        // A key stored with another type throws ClassCastException; the default is returned
        // instead.
        try {
            string = pref.getString(key, str_default);
        } catch (ClassCastException e) {
        	string = str_default;
        }
        return string;
    }

    /** SharedPreference에 text를 저장한다. */
    public void setPreferences(String key, String value) {
        SharedPreferences pref = getSharedPreferences("pref", 0);
        SharedPreferences.Editor edit = pref.edit();
        edit.putString(key, value);
        // commit writes synchronously and its boolean result is ignored, so a failed write goes
        // unnoticed.
        edit.commit();
    }

    /**
     * SQLite에 저장된 글로벌 변수를 가져온다...
     */
    public String getGlobalVariable(String key) {
         // These values come from the local SQLite database through BonaLocalDBUtil, not from the
         // "pref" file.
         return BonaLocalDBUtil.simpleSelectVariable(this, key);
    }

    protected void removePreferences(String key) {
        SharedPreferences pref = getSharedPreferences("pref", 0);
        SharedPreferences.Editor edit = pref.edit();
        edit.remove(key);
        edit.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets any menu items added by subclasses show.
        super.onCreateOptionsMenu(menu);
        return true;
    }

    /**
     * 전체창을 닫는다..
     */
    protected void closeAll() {
        try {

            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            // CLEAR_TOP finishes the activities above MainActivity in the task; the EXIT extra
            // makes the onCreate check above finish it as well.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("EXIT", true);
            startActivity(intent);

            // Finishes this activity too, in case it was not among those cleared.
            finish();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Returns false and posts an error code to _basehandler when a response is missing or reports
     * a failure; the alert shows later on the handler's thread, so callers must stop on false. A
     * null array counts as timeout code -315 and a null first element as -305. Otherwise the first
     * element is matched against error codes: {"-311", ...} posts -311, which hides the progress
     * dialog and shows "XML 형식 오류". The array must hold at least one element.
     */
    public boolean checkRespMsg(String[] respData) {
    	if (respData == null) {
    	_basehandler.sendEmptyMessage(-315);
            return false;
    	}

        if (respData[0] == null) {
            _basehandler.sendEmptyMessage(-305);
            return false;
        }

        // Only these four codes are recognised; any other first element, including a different
        // negative number, counts as success.
        if (respData[0].equals(Integer.toString(-312))) {
            _basehandler.sendEmptyMessage(-312);
            return false;
        } else if (respData[0].equals(Integer.toString(-311))) {
            _basehandler.sendEmptyMessage(-311);
            return false;
        } else if (respData[0].equals(Integer.toString(-313))) {
            _basehandler.sendEmptyMessage(-313);
            return false;
        } else if (respData[0].equals(Integer.toString(-314))) {
            _basehandler.sendEmptyMessage(-314);
            return false;
        }

        return true;
    }

    public void setDisableView(final View v)   {
        // The "DISABLED_ITEM" tag marks the view as disabled; setEnableView clears it to null.
        v.setEnabled(false);
        v.setTag("DISABLED_ITEM");

        // Fades from the current alpha to half over 230 ms, so a view already at 0.5 shows no
        // visible change.
        Animation animation = new AlphaAnimation(v.getAlpha(), 0.5f);
        animation.setDuration (230);
        // fillAfter keeps the end state after the animation finishes; the listener then also sets
        // the view's own alpha so it stays half-transparent.
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                v.setAlpha(0.5f);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}

        });
        v.startAnimation(animation);
    }
    public void setEnableView(final View v)   {
        // Reverses setDisableView: re-enables, clears the tag and fades to full opacity over the
        // same 230 ms.
        v.setEnabled(true);
        v.setTag(null);
        Animation animation = new AlphaAnimation(v.getAlpha(), 1.0f);
        animation.setDuration(230);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.setAlpha(1.0f);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        v.startAnimation(animation);
    }

    //**********************************************************************************************
    //  IActivity_Base
    //**********************************************************************************************
    @Override
    public void onTargetServerDialog(String serverName) {
    }

    /**
     * These interface callbacks are empty defaults; a subclass overrides only those its dialogs
     * use, and unhandled results are dropped.
     */
    @Override
    public void onDialogReturn(String comboData, String serverData) {
    }

    @Override
    public void onCustomDialogDismiss() {
    }

    @Override
    public void onDateDialogReturn(String startDate, String endDate, String serverData) {
    }

    @Override
    public void onCommCdDialogReturn(String specialCode, String pk, String name, String serverData) {
    }

    @Override
    public void onComboDialogReturn(String selectedLeftCode, String selectedLeftName, String selectedRightCode, String selectedRightName) {
    }

    public void onQuantityCdDialogReturn(String num, String memo, int qty, int unit, String serverData) {
    }

    @Override
    public void onQuantityCdDialogReturn(String num, String memo, int qty, int unit, boolean hasComment,String serverData) {
    }
    @Override
    public void onDialogPasswordReturn(String pwd) {

    }

    @Override
    public void onSaleCustDialogReturn(JSONObject json) {
    }

    @Override
    public void onNumberCdDialogReturn(String etc1, long num, String serverData) {
    }
    @Override
    public void onItemDialogReturn(JSONObject json, String serverData) {

    }

    @Override
    public void onLendItemDialogReturn(JSONObject json, String serverData) {

    }

    @Override
    public void onListViewItemClick(String itemType, Object item, String serverData) {

    }

    @Override
    public void onCertDialogReturn(String resultData, String resultData2, String serverData) {

    }

    /**
     * Only the ID "EXIT" is acted on here. A subclass override that does not call super loses this
     * path, including the one behind handler code -316. alertID must not be null.
     */
    @Override
    public void onAlertDialog(DialogInterface dialog, int button, String alertID) {
        if (alertID.equals("EXIT")) {
        	closeAll();
        	return;
        }
    }

    /**
     * Receives back-key cancels of alerts; EXIT alerts do not close the app from here.
     */
    public void onAlertCancel(DialogInterface dialog, String alertID) {
        return;
    }

    /**
     * The activity is the dismiss listener of both progress dialogs unless an ID listener replaced
     * it; the default does nothing.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    @Override
    public void onDialogMxReturn(Entity_BankCert bankcert, String serverData) {
    }

    @Override
    public void onCardPayAmtReturn(long totalamt, long saleamt, long feeamt, long dcamt, long dutyamt, long svcamt, String installment, boolean isCashReceipt, String serverData) {
    }

    @Override
    public void onCardNumber(String cardNumber, String expireDate, String expireMonth, String expireYear, String cashReceipt, String terminalNo) {
    }

    @Override
    public void onSignPadReturn(String serverData) {
    }

    /**
     * Hook for handler code 311, called after the progress dialog is hidden.
     */
    public void onCheckLocalDb() {
    }

    /**
     * Hook for handler code 310, called after the progress dialog is hidden.
     */
    public void onCheckUserOption() {
    }

    /**
     * Hook for handler code 307, given the BonaJsonManager from the message.
     */
    public void redrawListViewBySort(BonaJsonManager jsonManager) {
    }
    /******************************************** 70.신용카드 관리  **********************************************************************************/
    public void onCardReadMsrData(String[] resData) {
    }
    /**
     * Card-reader hooks left empty for subclasses that drive a reader.
     */
    public void onCardReadOn()  {
    }
    public void onCardReadOff() {
    }



}
