/*
 * Shows a home menu of category buttons and turns each tap into a screen launch. onCreateView
 * inflates the layout, finds each button inside one of two sub-containers, homeLayout or dpLayout,
 * and registers the fragment itself as their click listener. onClick then maps the tapped view's
 * id to a target activity, a category id and the extra keys that target reads, and starts it
 * through the host activity. Taps from a view id not listed in the switch are ignored.
 */
package app.feed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import app.constants.CategoryIds;

import com.ellara.socialstatus.R;
import com.ellara.statussms.Activities.CategoryActivity;
import com.ellara.statussms.Activities.CategoryImageList;
import com.ellara.statussms.TopicCategory.CategoryMessageActivity;

/**
 * Acts as the click listener for every menu button, so all routing lives in the single onClick
 * switch rather than in separate per-button listeners.
 */
public class HomeMenuFragment extends Fragment implements View.OnClickListener {

    /**
     * Category ids for the message buttons, sent under the "category" key to
     * CategoryMessageActivity. They are static and not final, so an assignment anywhere else
     * changes what every later tap on the matching button sends.
     */
    public static int ISHK_MOHABBAT_CATEGORY_ID=3;
    public static int ATTITUDE_CATEGORY_ID=1;
    public static int DOSTIYARI_CATEGORY_ID=2;
    public static int WHATSAPP_PITARA_CATEGORY_ID=10;
    public static int TIMEPASS_CATEGORY_ID=7;
    public static int DARDYEDIL_CATEGORY_ID=5;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View myView=inflater.inflate(R.layout.fragment_image_feed, container, false);
        // Buttons are looked up inside these two containers, not the whole view; if an id is
        // absent from its container, findViewById returns null and the setOnClickListener call
        // after it throws out of onCreateView.
        View homeLayout=myView.findViewById(R.id.homeLayout);
        View dpLayout=myView.findViewById(R.id.dpLayout);

        // Buttons in homeLayout open CategoryActivity or CategoryMessageActivity, depending on
        // their case in onClick.
        Button shayari=(Button) homeLayout.findViewById(R.id.shayari);
        shayari.setOnClickListener(this);
        Button homeStatus=(Button) homeLayout.findViewById(R.id.homeStatus);
        homeStatus.setOnClickListener(this);
        Button home_jokes=(Button) homeLayout.findViewById(R.id.homeJokes);
        home_jokes.setOnClickListener(this);
        Button ishkmohabbat=(Button) homeLayout.findViewById(R.id.ishkmohabbat);
        ishkmohabbat.setOnClickListener(this);
        Button attitude=(Button) homeLayout.findViewById(R.id.attitude);
        attitude.setOnClickListener(this);
        Button dostiyari=(Button) homeLayout.findViewById(R.id.dostiyari);
        dostiyari.setOnClickListener(this);
        Button dardyedil=(Button) homeLayout.findViewById(R.id.dardyedil);
        dardyedil.setOnClickListener(this);
        Button whatsapppitara=(Button) homeLayout.findViewById(R.id.whatsapppitara);
        whatsapppitara.setOnClickListener(this);
        Button timepass=(Button) homeLayout.findViewById(R.id.timepass);
        timepass.setOnClickListener(this);


        // Every button in dpLayout is routed in onClick to CategoryImageList with an id taken from
        // CategoryIds.
        Button dpLove=(Button) dpLayout.findViewById(R.id.dpLove);
        dpLove.setOnClickListener(this);
        Button dpJokes=(Button) dpLayout.findViewById(R.id.dpJokes);
        dpJokes.setOnClickListener(this);
        Button dpShayari=(Button) dpLayout.findViewById(R.id.dpShayari);
        dpShayari.setOnClickListener(this);
        Button dpStatus=(Button) dpLayout.findViewById(R.id.dpStatus);
        dpStatus.setOnClickListener(this);
        Button dpFriendship=(Button) dpLayout.findViewById(R.id.dpFriendship);
        dpFriendship.setOnClickListener(this);
        Button dpSad=(Button) dpLayout.findViewById(R.id.dpSad);
        dpSad.setOnClickListener(this);
        Button dpMorning=(Button) dpLayout.findViewById(R.id.dpMorning);
        dpMorning.setOnClickListener(this);
        Button dpNight=(Button) dpLayout.findViewById(R.id.dpNight);
        dpNight.setOnClickListener(this);
        Button dpInspire=(Button) dpLayout.findViewById(R.id.dpInspire);
        dpInspire.setOnClickListener(this);
        Button dpQuotes=(Button) dpLayout.findViewById(R.id.dpQuotes);
        dpQuotes.setOnClickListener(this);
        Button dpBirthday=(Button) dpLayout.findViewById(R.id.dpBirthday);
        dpBirthday.setOnClickListener(this);
        Button dpFunny=(Button) dpLayout.findViewById(R.id.dpFunny);
        dpFunny.setOnClickListener(this);
        Button dpSport=(Button) dpLayout.findViewById(R.id.dpSport);
        dpSport.setOnClickListener(this);
        Button dpbollywood=(Button) dpLayout.findViewById(R.id.dpBollywood);
        dpbollywood.setOnClickListener(this);


        return myView;
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        // No setup is done here; all view wiring happens in onCreateView.
        super.onCreate(savedInstanceState);

    }


    /**
     * Builds one Intent per tap: the switch picks the target class and fills categoryId, msgTitle
     * and the two key names, then the shared code after it attaches the extras and starts the
     * activity.
     */
    @Override
    public void onClick(View v) {
        // i stays null only when the default case returns, so the putExtra calls below always have
        // an Intent.
        Intent i = null;
        String msgTitle= "Status";
        int categoryId = 0;
        // The CategoryImageList cases rely on these defaults, since they set only msgTitle and
        // categoryId; for example dpLove sends its id under "CategoryId" and "Love" under "title".
        String msgTitleStr = "title";
        String msgCategoryStr = "CategoryId";
        // The three targets get different extra keys. CategoryActivity gets "CategoryId" and
        // "name". CategoryMessageActivity gets "category" only. CategoryImageList gets
        // "CategoryId" and "title".
        switch (v.getId()) {
        case R.id.shayari:
            i = new Intent(getActivity(), CategoryActivity.class);
            msgTitle = "Shayari";
            // The literal ids 3, 16 and 1 go under "CategoryId" to CategoryActivity. 3 equals
            // ISHK_MOHABBAT_CATEGORY_ID but goes to a different key and activity.
            categoryId = 3;
            // Restates the default key, so a later change to the default at the top does not alter
            // the text-category buttons.
            msgCategoryStr = "CategoryId";
            msgTitleStr = "name";
            break;

        // Each of the six message cases reads its static id at tap time and switches the key to
        // "category", so with the default values ishkmohabbat sends category=3 and no other extra.
        case R.id.ishkmohabbat:
            i = new Intent(getActivity(), CategoryMessageActivity.class);
            categoryId=ISHK_MOHABBAT_CATEGORY_ID;
            msgCategoryStr = "category";
            msgTitleStr = null;
            break;
        case R.id.attitude:
            i = new Intent(getActivity(), CategoryMessageActivity.class);
            categoryId=ATTITUDE_CATEGORY_ID;
            msgCategoryStr = "category";
            msgTitleStr = null;
            break;


        case R.id.dostiyari:
            i = new Intent(getActivity(), CategoryMessageActivity.class);
            categoryId=DOSTIYARI_CATEGORY_ID;
            msgCategoryStr = "category";
            msgTitleStr = null;
            break;

        case R.id.dardyedil:
            i = new Intent(getActivity(), CategoryMessageActivity.class);
            categoryId=DARDYEDIL_CATEGORY_ID;
            msgCategoryStr = "category";
            msgTitleStr = null;
            break;

        case R.id.whatsapppitara:
            i = new Intent(getActivity(), CategoryMessageActivity.class);
            categoryId=WHATSAPP_PITARA_CATEGORY_ID;
            msgCategoryStr = "category";
            msgTitleStr = null;
            break;

        case R.id.timepass:
            i = new Intent(getActivity(), CategoryMessageActivity.class);
            categoryId=TIMEPASS_CATEGORY_ID;
            msgCategoryStr = "category";
            msgTitleStr = null;
            break;

        // Sends 16 under "CategoryId" and "Status" under "name"; msgTitle already defaults to
        // "Status", so the assignment below only restates it.
        case R.id.homeStatus:
            i = new Intent(getActivity(), CategoryActivity.class);
            msgTitle = "Status";
            categoryId = 16;
            msgCategoryStr = "CategoryId";
            msgTitleStr = "name";
            break;


        // Uses the literal 1 here, independent of CategoryIds.JOKES_CATEGORY_ID, which the dpJokes
        // case sends to a different activity.
        case R.id.homeJokes:
            i = new Intent(getActivity(), CategoryActivity.class);
            msgTitle = "Jokes";
            categoryId = 1;
            msgCategoryStr = "CategoryId";
            msgTitleStr = "name";
            break;

        // From here to dpBollywood each case differs only in its title and CategoryIds constant;
        // adding an image button needs a layout id, a findViewById plus setOnClickListener in
        // onCreateView, and a case here.
        case R.id.dpShayari:
            i = new Intent(getActivity(), CategoryImageList.class);
            msgTitle="Shayari";
            categoryId= CategoryIds.SHAYARI_CATEGORY_ID;
            break;

        case R.id.dpJokes:
            i=new Intent(getActivity(), CategoryImageList.class);
            msgTitle="Jokes";
            categoryId= CategoryIds.JOKES_CATEGORY_ID;
            break;

        case R.id.dpLove:
            i=new Intent(getActivity(),CategoryImageList.class);
            msgTitle="Love";
            categoryId= CategoryIds.LOVE_CATEGORY_ID;
            break;

        case R.id.dpStatus:
            i=new Intent(getActivity(),CategoryImageList.class);
            msgTitle="Status";
            categoryId= CategoryIds.STATUS_CATEGORY_ID;
            break;
        case R.id.dpFriendship:
            i=new Intent(getActivity(),CategoryImageList.class);
            msgTitle="Friendship";
            categoryId= CategoryIds.FRIENDSHIP_CATEGORY_ID;
            break;
        case R.id.dpSad:
            i=new Intent(getActivity(),CategoryImageList.class);
            msgTitle="Sad";
            categoryId= CategoryIds.SAD_CATEGORY_ID;
            break;
        case R.id.dpMorning:
            i=new Intent(getActivity(),CategoryImageList.class);
            msgTitle="Good Morning";
            categoryId=CategoryIds.MORNING_CATEGORY_ID;
            break;
        case R.id.dpNight:
            i=new Intent(getActivity(),CategoryImageList.class);
            msgTitle="Good Night";
            categoryId=CategoryIds.NIGHT_CATEGORY_ID;
            break;
        case R.id.dpInspire:
            i=new Intent(getActivity(),CategoryImageList.class);
            msgTitle="Inspire";
            categoryId=CategoryIds.INSPIRE_CATEGORY_ID;
            break;
        case R.id.dpQuotes:
            i=new Intent(getActivity(),CategoryImageList.class);
            msgTitle="Quotes";
            categoryId=CategoryIds.QUOTES_CATEGORY_ID;
            break;
        case R.id.dpBirthday:
            i=new Intent(getActivity(),CategoryImageList.class);
            msgTitle="Birthday";
            categoryId=CategoryIds.BIRTHDAY_CATEGORY_ID;
            break;
        case R.id.dpFunny:
            i=new Intent(getActivity(),CategoryImageList.class);
            msgTitle="Funny";
            categoryId=CategoryIds.FUNNY_CATEGORY_ID;
            break;
        case R.id.dpSport:
            i=new Intent(getActivity(),CategoryImageList.class);
            msgTitle="Sports";
            categoryId=CategoryIds.SPORTS_CATEGORY_ID;
            break;
        case R.id.dpBollywood:
            i=new Intent(getActivity(),CategoryImageList.class);
            msgTitle="Bollywood";
            categoryId=CategoryIds.BOLLYWOOD_CATEGORY_ID;
            break;
        // A view id with no case returns before any Intent is built, so clicks from unlisted views
        // start nothing and never reach the null i below.
        default:
            return;
        }

        // The id is stored as an int extra, so each receiver must read it as an int under the same
        // key.
        i.putExtra(msgCategoryStr, categoryId);
        // message categories are opened without a title
        if (msgTitleStr != null)
            i.putExtra(msgTitleStr, msgTitle);
        getActivity().startActivity(i);
    }

}
