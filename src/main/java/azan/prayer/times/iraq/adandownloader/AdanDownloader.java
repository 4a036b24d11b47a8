/*
 * Lists a fixed catalogue of adhan recordings and opens a player for the row the user taps.
 * buildData builds one map per recording, and both DownloadAdapter and the click listener read
 * that same list by row position. A tap checks connectivity with isOnline and looks for a local
 * copy through DownloadAdapter.localFile. When the device is offline and the file is absent, an
 * alert is shown; otherwise AudioPlayer starts with a language-dependent title, the URL, the file
 * name and the position. Each resume redraws the list and asks for external-storage write
 * permission at most once per activity instance.
 */
package azan.prayer.times.iraq.adandownloader;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import azan.prayer.times.iraq.R;
import azan.prayer.times.iraq.RootApplication;
import azan.prayer.times.iraq.ui.dialogs.SoundAthanDialog;
import azan.prayer.times.iraq.ui.settings.activities.ActivityLocale;
import azan.prayer.times.iraq.utils.Prefs;
import azan.prayer.times.iraq.utils.Utils;
import azan.prayer.times.iraq.utils.arabic.ArabicUtilities;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AdanDownloader extends ActivityLocale {
	private ListView lv;
	TextView tv_sound_adhan_download_title;
	ArrayList<Map<String, String>> listitem;
	/**
	 * Package-visible constant, so other classes in this package can read it without an instance.
	 */
	static final String ROOTADANPATH = "/AdhanMuslim";
	/**
	 * Built in onCreate; onResume dereferences it, so it relies on onCreate having run first, as
	 * the activity lifecycle guarantees.
	 */
	private DownloadAdapter adapter;
	/** Set once the permission has been asked for, so that the resume after its dialog does not ask again. */
	private boolean permissionRequested;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before the layout is inflated and before any localized string is set on the title
		// view.
		RootApplication.refreshLang();
		setContentView(R.layout.activity_adan_downloader);
		tv_sound_adhan_download_title = findViewById(R.id.tv_sound_adhan_download_title);
		ArabicUtilities.setTextArabicCenterID(this, tv_sound_adhan_download_title,
				R.string.sound_download_title);
		lv = findViewById(R.id.listView_downloader);
		// The list is kept in a field because the click listener indexes it with the adapter
		// position, so row order and list order must stay identical.
		listitem = buildData();

		adapter = new DownloadAdapter(this, listitem);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			private AlertDialog.Builder builder;

			@Override
			public void onItemClick(AdapterView<?> a, View v, int position,
					long id) {
				// position comes from the ListView backed by this same list, so it is always a
				// valid index here.
				Map<String, String> item = listitem.get(position);

				String file_name = item.get("file_name");
				// localFile is given only file_name, so two rows sharing a file_name would be
				// checked against the same file.
				File localFile = DownloadAdapter.localFile(file_name);
				// The alert appears only when both conditions hold. A recording already on disk
				// opens the player even offline, and being online always opens the player whether
				// or not the file exists.
				if (!isOnline() && !localFile.exists()) {

					builder = new AlertDialog.Builder(AdanDownloader.this);
					builder.setMessage(ArabicUtilities.reshapeSentence(getResources().getString(R.string.enable_internet)));
					// The cancel button's listener is empty; pressing it just lets the dialog
					// dismiss itself.
					builder.setNegativeButton(ArabicUtilities.reshapeSentence(getResources().getString(R.string.cancel)),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
								}
							});
					AlertDialog alert = builder.create();
					alert.show();

				} else {
					// The language preference only chooses which title string is passed on; the
					// URL and file name are the same in every language.
					String langue = Prefs.getPrefString("perf_lang");
					String titre = "";
					String titre_en = item.get("titre_en");

					// This is a substring match, not an equality test, so any stored value
					// containing "ar" selects the Arabic title and every other value falls back to
					// the English one.
					if (langue.contains("ar")) {
						titre = item.get("titre");
					} else {
						titre = titre_en;
					}
					String url_adan = item.get("url");
					Intent audio = new Intent(AdanDownloader.this, AudioPlayer.class);
					audio.putExtra("titre", titre);
					audio.putExtra("url", url_adan);
					audio.putExtra("file_name", file_name);
					// The row position is forwarded as well, so AudioPlayer receives the index
					// into the order produced by buildData.
					audio.putExtra("position", position);
					startActivity(audio);
				}

			}
		});

		ImageButton btn_go_to_moadin = findViewById(R.id.btn_go_to_moadin);
		btn_go_to_moadin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is created with PHONE_SOURCE and the instance is not kept by this
				// activity.
				new SoundAthanDialog(AdanDownloader.this, SoundAthanDialog.PHONE_SOURCE);
			}
		});

	}

	@Override
	protected void onResume() {
		// The rows are refreshed before super.onResume so that, on return from AudioPlayer or the
		// dialog, each visible row is redrawn from DownloadAdapter's current view of the files.
		adapter.notifyDataSetChanged();
		lv.invalidateViews();
		lv.refreshDrawableState();
		super.onResume();
		// The permission check runs on every resume. The permissionRequested flag keeps the resume
		// that follows the system permission dialog from prompting again, which after a denial
		// would otherwise repeat without end.
		checkPermission();
	}

	public void getUrlAdan() {

	}

	/**
	 * Overloads Context.getString by parameter type rather than overriding it. Each character's
	 * code is XORed with 3, so 'a' (0x61) becomes 'b' (0x62). Applying the method twice returns
	 * the input, and an empty string returns "".
	 */
	public String getString(String chaine) {
		String re = "";
		int i = 0;
		for (i = 0; i < chaine.length(); i++) {
			re = re + (char) (chaine.charAt(i) ^ 3);
		}
		return re;
	}

	/*
	 * 
	 * Vérifier si une permission est déjà autorisée
	 */

	public void checkPermission() {
		// Only WRITE_EXTERNAL_STORAGE is checked.
		int permissionCheck = ContextCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);

		// The flag is set before the request because requestPermissions pauses this activity, and
		// the resulting onResume calls this method again.
		if (permissionCheck != PackageManager.PERMISSION_GRANTED && !permissionRequested) {
			permissionRequested = true;

			// Request code 11 is the value matched in onRequestPermissionsResult.
			ActivityCompat.requestPermissions(
					AdanDownloader.this,
					new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
					11);
		}

	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		// Only request code 11, issued by checkPermission, is handled; any other code falls
		// through the switch with no effect.
		switch (requestCode) {
		case 11: {
			// A cancelled request can deliver an empty grantResults array, so the first element is
			// read only when exactly one result is present.
			if (grantResults.length == 1) {

				int READ_EXTERNAL_STORAGE = grantResults[0];

			}
		}
		}
	}

	/**
	 * Network types other than mobile and Wi-Fi are never checked, so a device using only one of
	 * those reports offline.
	 */
	public boolean isOnline() {
		// Each type is queried separately. getNetworkInfo may return null when the device lacks
		// that type, hence the null guards.
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// Mobile is checked first and wins on its own. A connection that is still connecting
		// already counts as online.
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		// Reached only when neither the mobile nor the Wi-Fi query reports a connected or
		// connecting state.
		return false;
	}

	/**
	 * Static, and it builds a fresh list on every call. Entry order is the on-screen order and the
	 * position passed to AudioPlayer, so inserting or moving an entry shifts the positions of all
	 * later rows.
	 */
	public static ArrayList<Map<String, String>> buildData() {

		ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
		// putData arguments are, in order: English title, English place, Arabic title, Arabic
		// place, the tail appended to Utils.getAdan() to form the URL, and the local file name.
		list.add(putData("Halo Amin 1", "", "1 آذان القارئ هلو أمين", "", "haloamin1.mp3",
				"haloamin1"));
		list.add(putData("Halo Amin 2", "", "2 آذان القارئ هلو أمين", "", "haloamin2.mp3",
				"haloamin2"));
		list.add(putData("Halo Amin 3", "", "3 آذان القارئ هلو أمين", "", "haloamin3.mp3",
				"haloamin3"));
		list.add(putData("Halo Amin 4", "", "4 آذان القارئ هلو أمين", "", "haloamin4.mp3",
				"haloamin4"));
		list.add(putData("Halo Amin 5", "", "5 آذان القارئ هلو أمين", "", "haloamin5.mp3",
				"haloamin5"));

		// The numeric suffix in each title is part of the displayed text only; nothing parses it.
		list.add(putData("Mahdi abdelkadr salih 1", "",
				"1 مهدي عبدالقادر الصالحي", "", "mahdi_abdelkadr_salih1.mp3",
				"mahdi_abdelkadr_salih1"));
		list.add(putData("Mahdi abdelkadr salih 2", "",
				"2 مهدي عبدالقادر الصالحي", "", "mahdi_abdelkadr_salih2.mp3",
				"mahdi_abdelkadr_salih2"));
		list.add(putData("Mahdi abdelkadr salih 3", "",
				"3 مهدي عبدالقادر الصالحي", "", "mahdi_abdelkadr_salih3.mp3",
				"mahdi_abdelkadr_salih3"));
		list.add(putData("Mahdi abdelkadr salih 4", "",
				"4 مهدي عبدالقادر الصالحي", "", "mahdi_abdelkadr_salih4.mp3",
				"mahdi_abdelkadr_salih4"));

		list.add(putData("Farouk Hadrawi", "", "فاروق حضراوي", "",
				"farouk_hadrawi.mp3", "farouk_hadrawi"));

		// Only titre, titre_en, url and file_name are read in this activity; lieu and lieu_en are
		// stored for other readers of the maps.
		list.add(putData("Sayed Abdelkader - Fajr", "",
				"آذان الفجر - سيد عبد القادر", "", "sayed_abdelkader.mp3",
				"sayed_abdelkader"));

		list.add(putData("Abou abdallah Ani", "",
				"ابوعبدالله العاني", "", "abou_abdallah_ani.mp3",
				"abou_abdallah_ani"));

		list.add(putData("Dhari AL-Asee", "", "ضاري العاصي",
				"", "dhari_al_asee.mp3", "dhari_al_asee"));

		list.add(putData("Yousef Maati", "", "يوسف معاطى",
				"", "yousef_maati.mp3", "yousef_maati"));

		list.add(putData("Abdelbasset alkurdi", "", "سنگر عبدالباسط",
				"", "abdulbasit_alkurdi.mp3", "abdulbasit_alkurdi"));

		list.add(putData("Milla mahmud", "", "ملامحمود", "",
				"millamahmoud.mp3", "millamahmoud"));

		list.add(putData("Mahdi abdelkadr salih", "",
				"مهدي عبدالقادرالصالحي", "", "mahdi_abdelkadr_salih.mp3",
				"mahdi_abdelkadr_salih"));

		// The URL tail need not match the file name. Here "1330868.mp3" is downloaded, but the
		// local copy is looked up under "ahmedfakhor".
		list.add(putData("Ahemed fakhor", "Qatar",
				"أحمد فخرو", "قطر", "1330868.mp3",
				"ahmedfakhor"));

		list.add(putData("Adam Bousakhra", "", "أدم بوصخرة",
				"", "308318.mp3", "adamboskhor"));

		list.add(putData("Ahmad Al-Batal", "",
				"أحمد البطل", "", "317546.mp3", "ahmedbatal"));

		list.add(putData("Abou Sheashaa", "Cairo",
				"أبو شعيشع", "القاهرة", "1024.mp3",
				"abochaichaa"));

		list.add(putData("Ahmed Al-tarblusi 1", "",
				"أحمد الطرابلسي 1", "", "400249.mp3",
				"ahmedtarablossi1"));

		list.add(putData("Ahmed Al-tarblusi 2", "",
				"أحمد الطرابلسي 2", "", "400261.mp3",
				"ahmedtarablossi2"));

		list.add(putData("Ahmed Al-tarblusi 3", "",
				"أحمد الطرابلسي 3", "", "400262.mp3",
				"ahmedtarablossi3"));

		list.add(putData("Ahmed Al-tarblusi 4", "",
				"أحمد الطرابلسي 4", "", "400266.mp3",
				"ahmedtarablossi4"));

		list.add(putData("Ahmed Al-Imadi 1", "Qatar", "أحمد العمادي 1",
				"قطر", "4009.mp3", "ahmedamadi1"));

		list.add(putData("Ahmed Al-Imadi 2", "Qatar", "أحمد العمادي 2",
				"قطر", "283635.mp3", "ahmedamadi2"));

		list.add(putData("Ahmed Ali", "", "أحمد علي", "",
				"308426.mp3", "ahmedali"));

		list.add(putData("Ahmed Ali mortada", "",
				"أحمد علي مرتضى", "", "308842.mp3", "ahmedalimortadi"));

		// The English and Arabic place fields are independent strings. One can be empty while the
		// other is set, and each language shows whichever value it has.
		list.add(putData("Ahmed Neinaa 1", "",
				"أحمد نعينع 1", "مصر", "4033.mp3", "ahmednain1"));

		list.add(putData("Ahmed Neinaa 2", "",
				"أحمد نعينع 2", "مصر", "1025.mp3", "ahmednain2"));

		list.add(putData("Ahmed nawfal almejlad 1", "",
				"أحمد نواف المجلاد 1", "", "166476.mp3",
				"ahmednawfalalmjaled1"));

		list.add(putData("Ahmed nawfal almejlad 2", "",
				"أحمد نواف المجلاد 2", "", "166475.mp3", "ahmednawfalalmjaled2"));

		list.add(putData("ibrahim aljmily", "",
				"إبراهيم الجميلى", "", "318960.mp3", "ibrahimjamili"));

		list.add(putData("Ibrahim jabar 1", "",
				"إبراهيم جبر 1", "", "318148.mp3", "ibrahimjabir1"));

		list.add(putData("Ibrahim jabar 2", "",
				"إبراهيم جبر 2", "", "284019.mp3", "ibrahimjabir2"));

		list.add(putData("Bahloul Abu Arqoub 1",
				"", "البهلول أبوعرقوب 1", "", "162145.mp3",
				"bahlolaboarqob1"));

		list.add(putData("Bahloul Abu Arqoub 2",
				"", "البهلول أبوعرقوب 2", "", "162146.mp3",
				"bahlolaboarqob2"));

		list.add(putData("Metwali Abdulaal",
				"Lebanon", "متولي عبد العال", "لبنان", "1034.mp3",
				"mtawalialaal"));

		list.add(putData("Haj solayman mokhtar",
				"Algeria", "حاج سليمان مختار", "الجزائر",
				"168406.mp3", "hajsolaymanmakhtar"));

		list.add(putData("Hafez hussain", "", "حافظ حسين",
				"", "1017.mp3", "hafidhossin"));

		list.add(putData("Muhammad ibn Abd al-Wahhab",
				"Qatar", "محمد بن عبدالوهاب", "قطر", "494547.mp3",
				"mohamedbenabdelwahab"));

		list.add(putData("Hamdan AL-Maliki",
				"Saudi Arabia", "حمدان المالكي", "السعودية",
				"164653.mp3", "ahmedalmaliki"));

		list.add(putData("Hamza Al halabiya", "",
				"حمزة الحلبية", "", "4034.mp3", "hamzahalbiya"));

		list.add(putData("Rabie Abderrahim Aissa", "",
				"ربيع عبدالرحيم عيسى", "", "308427.mp3", "rabiiabderahmanissa"));

		list.add(putData("Ryadh ElJazairi", "Algeria",
				"رياض الجزائري", "الجزائر", "317698.mp3", "riyadjazari"));

		list.add(putData("Zuhair Taresh", "",
				"زهير محمد طارش", "", "4028.mp3",
				"zahirmohamedtarich"));

		list.add(putData("Saleh Nabit", "",
				"صالح النابت", "قطر", "280215.mp3", "salihnabt"));

		list.add(putData("Souhaib Hani", "",
				"صهيب هاني خطبا", "فلسطين", "163562.mp3",
				"sayibhanikhatba"));

		list.add(putData("Abdul Baset 1",
				"Cairo", "عبد الباسط 1", "مصر", "4026.mp3",
				"abdelbasst1"));

		list.add(putData("Abdul Baset 2",
				"Cairo", "عبد الباسط 2", "مصر", "4027.mp3",
				"abdelbasst2"));

		list.add(putData("Abdul Baset 3",
				"Cairo", "عبد الباسط 3", "مصر", "162695.mp3",
				"abdelbasst3"));

		list.add(putData("Abdul Baset 4",
				"Cairo", "عبد الباسط 4", "مصر", "162696.mp3",
				"abdelbasst4"));

		list.add(putData("Abdul Baset 5",
				"Cairo", "عبد الباسط 5", "مصر", "1026.mp3",
				"abdelbasst5"));

		list.add(putData("AbdulRazak Saleh",
				"Lebanon", "عبدالرزاق صالح", "لبنان", "1035.mp3",
				"abderzaqsalih"));

		list.add(putData("abdulkareem Gbary", "",
				"عبدالكريم جباري", "", "4036.mp3", "abdelkrimjabiri"));

		list.add(putData("Issam boukhari", "",
				"عصام البخارى", "المدينة النبوية", "4005.mp3",
				"isambokhari"));

		list.add(putData("Ali Ahmed Mulla 1",
				"Mecca", "علي بن أحمد ملا 1", "مكة المكرمة",
				"4003.mp3", "alibenahmedmila1"));

		list.add(putData("Ali Ahmed Mulla 2",
				"Mecca", "علي بن أحمد ملا 2", "مكة المكرمة",
				"4002.mp3", "alibenahmedmila2"));

		list.add(putData("Ali Ahmed Mulla 3",
				"Mecca", "علي بن أحمد ملا 3", "مكة المكرمة",
				"4001.mp3", "alibenahmedmila3"));

		// URL tails are not all numeric, for example "Athan1.mp3". putData appends them unchanged,
		// so any name that the server side accepts works.
		list.add(putData("Ali Ahmed Mulla 4",
				"Mecca", "علي بن أحمد ملا 4", "مكة المكرمة",
				"Athan1.mp3", "alibenahmedmila4"));

		list.add(putData("Ali Ahmed Mulla 5",
				"Mecca", "علي بن أحمد ملا 5", "مكة المكرمة",
				"1009.mp3", "alibenahmedmila5"));

		list.add(putData("Ali Ahmed Mulla 6",
				"Mecca", "علي بن أحمد ملا 6", "مكة المكرمة",
				"1010.mp3", "alibenahmedmila6"));

		list.add(putData("Ali Hassan Abdul Khaliq",
				"Qatar", "علي حسن عبدالخالق", "قطر", "280216.mp3",
				"alihassanabdelkhalik"));

		
		list.add(putData("Omar Al Kazabri", "Morocco",
				"عمر القزابري", "المغرب", "283864.mp3", "omarkazabri"));
		
		// This entry has a different file_name from the "Farouk Hadrawi" row above, so the two
		// rows keep separate local files.
		list.add(putData("farooq al-hadrawi", "",
				"فاروق عبد الرحمن حضراوي", "مكة المكرمة", "Athan2.mp3",
				"farokabderahmanhadraoui"));
		list.add(putData("Kamal Muhammad Al-Maroosh", "Morocco", "كمال محمد المروش", "المغرب",
				"285101.mp3", "kamalmohamedalmrouch"));

		list.add(putData("Muhammad al-Said Mahr", "",
				"محمد السعيد ماهر", "", "283980.mp3", "mohamedsaidmahir"));

		list.add(putData("Mohamed Hamood 1",
				"Colombia", "محمد حمود 1", "كولومبيا", "319240.mp3",
				"mohamedmahmod1"));

		list.add(putData("Mohamed Hamood 2",
				"Colombia", "محمد حمود 2", "كولومبيا", "319317.mp3",
				"mohamedmahmod2"));

		list.add(putData("Mohamed Khalil Raml",
				"Mecca", "محمد خليل رمل", "مكة المكرمة", "4004.mp3",
				"mohamedkhalilraml"));

		list.add(putData("Muhammad Rafat",
				"Egypt", "محمد رفعت", "مصر", "1027.mp3",
				"mohamedrafat"));

		list.add(putData("Mohammad sadiq",
				"Afghanistan", "محمد صديق", "أفغانستان", "319081.mp3",
				"mohamedsadiq"));

		list.add(putData("Mohamed Siddiq El-Minshawi",
				"Egypt", "محمد صديق المنشاوي", "مصر", "4032.mp3",
				"mohamedsadiqmanchaoui"));

		list.add(putData("Mahmoud Ali elbana", "Egypt",
				"محمد علي البنا", "مصر", "1029.mp3",
				"mohamedalielbana"));

		list.add(putData("Mohamed Naji",
				"", "محمد ناجى", "", "319686.mp3",
				"mohamednaji"));

		list.add(putData("Muhammad Nasiruddin al-Albani",
				"Jordan", "محمد ناصرالدين الالباني", "الأردن", "319069.mp3",
				"mohamednasradinalbani"));

		list.add(putData("Mahmoud tokhi",
				"Egypt", "محمود الطوخي", "مصر", "285050.mp3",
				"mahmodtoukhi"));

		list.add(putData("Mahmoud Khalil Al-Husary",
				"Egypt", "محمود خليل الحصري", "مصر", "1030.mp3",
				"mahmoudkhalilalhasri"));

		list.add(putData("mokhtar Abdel Hamid Hafez",
				"", "مختار عبد الحميد حافظ", "", "319696.mp3",
				"mokhtarabdelhamidhafid"));

		list.add(putData("Mishary Bin Rashid Al Afasy 1", "kuwait",
				"مشاري بن راشد العفاسي 1", "الكويت", "168408.mp3",
				"mocharbenrachidalafassi1"));

		list.add(putData("Mishary Bin Rashid Al Afasy 2", "kuwait",
				"مشاري بن راشد العفاسي 2", "الكويت", "168409.mp3",
				"mocharbenrachidalafassi2"));

		list.add(putData("Mustafa İsmail",
				"Egypt", "مصطفى إسماعيل", "مصر", "4035.mp3",
				"mostafaismail"));

		list.add(putData("Mustapha Waleed", "",
				"مصطفى وليد", "", "284811.mp3", "mostafawalid"));

		list.add(putData("Mouad El Qasmi", "Qatar",
				"معاذ القاسمي", "قطر", "280217.mp3",
				"moadalkasimi"));

		list.add(putData("Mehdi albishi", "",
				"مهدي البيشي", "", "4010.mp3", "mahdialbichi"));

		list.add(putData("Naji Qazzaz 1",
				"al-Aqsa", "ناجي قزاز 1", "القدس", "4007.mp3",
				"najiqazaz1"));

		list.add(putData("Naji Qazzaz 2",
				"al-Aqsa", "ناجي قزاز 2", "القدس", "4008.mp3",
				"najiqazaz2"));

		list.add(putData("Nasser Abdeljabar",
				"Qatar", "ناصر العبد الجبار", "قطر", "280219.mp3",
				"nasirabdeljabar"));

		list.add(putData("Nasser Al-Qatami 1",
				"Saudi Arabia", "ناصر القطامي 1", "السعودية", "400861.mp3",
				"nasiralkatami1"));

		list.add(putData("Nasser Al-Qatami 2",
				"Saudi Arabia", "ناصر القطامي 2", "السعودية", "317311.mp3",
				"nasiralkatami2"));

		// Like the "Athan1.mp3" and "Athan2.mp3" rows, this one differs only in its URL tail; its
		// file_name still keeps its local copy distinct.
		list.add(putData("Naif Bin Salih Faida",
				"Mecca", "نايف صالح فيده", "مكة المكرمة", "Athan.mp3",
				"nayfsalihfaydah"));

		list.add(putData("Yassir Al-Dosry",
				"Saudi Arabia", "ياسر الدوسري", "السعودية", "319070.mp3",
				"yassiradosri"));
		// Callers receive a mutable ArrayList that they own; no copy of it is cached here.
		return list;
	}

	/**
	 * Returns a new HashMap per call, so rows never share a map. The six keys written here are the
	 * only keys any row carries.
	 */
	private static HashMap<String, String> putData(String titre_en,
			String lieu_en, String titre, String lieu, String url,
			String file_name) {
		HashMap<String, String> item = new HashMap<String, String>();

		item.put("titre_en", titre_en);
		item.put("lieu_en", lieu_en);
		item.put("titre", titre);
		item.put("lieu", lieu);
		// The full URL is built at list-build time by concatenation. For a tail of "4026.mp3", the
		// value is whatever Utils.getAdan() returns followed directly by "4026.mp3", with no
		// separator added, so that prefix must end where a file name can follow.
		item.put("url", Utils.getAdan() + url);
		// The bare file_name is stored without an extension. DownloadAdapter.localFile derives the
		// on-disk location from it.
		item.put("file_name", file_name);
		return item;
	}

}
