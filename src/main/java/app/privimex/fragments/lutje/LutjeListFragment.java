/*
 * Builds a fixed screen of Albanian prayer texts and shows it in a ListView, with ads.
 * onCreateView inflates the fragment layout into the inherited view field and sets the title
 * through the inherited mActionBar. It then fills an ArrayList of strings in display order and
 * hands it to a LutjeAdapter bound to the ListView. The list has three sections, each a header
 * string, then one empty string, then the texts, with two empty strings between sections. Once the
 * list is attached, the inherited ad helpers are started; the banner helper gets an AdView found
 * in the same inflated layout.
 */
package app.privimex.fragments.lutje;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.privimex.R;
import app.privimex.adapters.LutjeAdapter;
import app.privimex.fragments.parents.NFragment;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Fragment whose only own state is the ListView reference; everything it shows is rebuilt on each
 * onCreateView call.
 */
public class LutjeListFragment extends NFragment {

    /**
     * Set in onCreateView from the inflated layout and used only there, to receive the adapter.
     */
    private ListView lutjeListView;

    /**
     * Returns the inflated root after wiring its list and ads. Each call creates a fresh list and
     * adapter, so when the view is recreated the same content is rebuilt from scratch;
     * savedInstanceState is never read.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself. The result goes into the inherited view field, which every later
        // lookup in this method depends on, so this step must come first.
        view = inflater.inflate(R.layout.fragment_lutje , container, false);

        // mActionBar is not declared in this class, so it comes from NFragment; the title is a
        // fixed literal, not a string resource.
        mActionBar.onTitleChange("Lutje");

        // This lookup works only after the inflate above, since it searches inside this fragment's
        // own layout.
        lutjeListView = (ListView) view.findViewById(R.id.lutje_list_listview);

        // The order of the add calls is the order of the list elements handed to the adapter, so
        // inserting or removing an entry shifts the position of every later one.
        ArrayList<String> list = new ArrayList<>();
        // First section header. No flag marks it as a header: it is just another string in the
        // same list as the texts.
        list.add("Lutje Kuranore:");
        // Empty string used as a spacer after the header. It is a real list element, so
        // list.size() includes it: section one holds the header, this spacer, 29 texts and two
        // trailing spacers, which makes 33 elements.
        list.add("");

        // Texts in this section end with their source in parentheses, such as (El-Bekare: 127).
        // The later entries in the same section end with a bare pair of numbers such as 2:201
        // instead.
        list.add("“Zoti ynë, ne i kemi bërë padrejtësi vetes sonë, nëse Ti nuk na fal dhe nuk na mëshiron, atëherë do të jemi prej të humburve”. (El-A’raf: 23)");
        list.add("“O Zot, më fal mua, prindërit e mi, çdo besimtar që hyn në shtëpinë time dhe çdo besimtar dhe besimtare”. (Nuh: 28)");
        list.add("“Zoti ynë, pranoi prej neve (veprat tona), se me të vërtetë Ti je Dëgjues, i Ditur”. (El-Bekare: 127)");
        list.add("“dhe na i prano pendimet tona, se Ti me të vërtetë je Pranues i pendimeve dhe i Mëshirshëm”. (El-Bekare: 128)");
        list.add("“O Zot më bën falës të namazit dhe prej pasardhësve të mi bën të tillë, dhe, o Zot, pranoje lutjen”. (Ibrahim: 40)");
        list.add("“Zoti ynë, më fal mua, prindërit e mi dhe të gjithë besimtarët Ditën e llogarisë”. (Ibrahim: 41)");
        list.add("“Zoti im, më dhuro (dituri për) pushtet dhe më bashko me të mirët, më le përkujtim të mirë ndër ata që vijnë pas, më bën prej trashëguesve të Xhennetit të begatshëm”. (Esh-Shuara: 83-85)");
        list.add("“Zoti ynë, mos na bëjë sprovë për ata që mohojnë dhe na fal neve, Ti je Ngadhënjyesi, I Urti”. (El-Mumtehine: 5)");
        list.add("“O Zot, më mundëso që Të të falënderoj për të mirat Tuaja që na i dhurove mua dhe prindërve të mi dhe që të bëj vepra të mira që Ti i pëlqen, e me mëshirën Tënde më fut në mesin e robërve Tuaj të mirë”. (En-Neml: 19)");
        list.add("“O Zot, mos na bën sprovë për zullumqarët dhe na shpëto me mëshirën Tënde nga jobesimtarët”. (Junus: 85-86)");
        list.add("“Zoti ynë, na i fal mëkatet tona dhe lëshimet në punët tona, na i forco këmbët tona dhe ndihmona kundër popullit jobesimtar”. (Ali Imran: 147)");
        list.add("“Zoti ynë, na dhuro nga ana Jote mëshirë dhe na përgatit udhëzim të drejtë në të gjitha çështjet tona”. (El-kehf: 10)");
        list.add("“O Zot, më shto (edhe më tepër) dituri”. (Taha: 114)");
        list.add("“O Zot, më fal dhe më mëshiro, se Ti je Mëshiruesi më i mirë”. (El-Muminun: 118)");
        list.add("“Zoti ynë, na jep në këtë botë të mira, e edhe në ahiret na jep të mira dhe na mbroj nga dënimi i zjarrit”. (El-Bekare: 201)");
        list.add("“Dëgjuam dhe respektuam, dhe prej Teje kërkojmë falje o Zoti ynë, ngase te Ti është përfundimi”. (El-Bekare: 285)");
        list.add("“Zoti ynë, mos na i lako zemrat tona pasi na udhëzove, na dhuro nga ana Jote mëshirë, se vetëm Ti je Dhurues i madh”. (Ali Imran: 8)");
        list.add("“Zoti ynë, këtë nuk e krijove kot, i Lartësuar qofsh, ruana prej dënimit të zjarrit! Zoti ynë, atë që Ti e fut në zjarr, atë e ke poshtëruar; për zullumqarët nuk ka ndihmëtarë! Zoti ynë, ne dëgjuam një thirrës që ftonte për besim (e thoshte): Besoni Zotin tuaj! E ne besuam! Zoti ynë, na i fal mëkatet tona, na i shlyej gabimet tona dhe pas vdekjes na bashko me të mirët! Zoti ynë, jepna atë që nëpërmjet Të dërguarve T’u na e premtove dhe në Ditën e Kijametit mos na turpëro; vërtet, Ti je Ai që nuk e shkel premtimin”. (Ali Imran: 191-194)");
        list.add("“Zoti ynë, Ty të besuam; na i fal mëkatet tona dhe na mëshiro, ngase Ti je Mëshirues më i mirë”. (El-Mu’minun: 109)");
        list.add("“Zoti ynë, largoje prej neve dënimin e Xhehennemit, se dënimi i tij është gjëja më e rëndë. Ai, vërtet, është vendqëndrim dhe vendbanim i keq”. (El-Furkan: 65-66)");
        list.add("“O Zot, më mundëso që Të të falënderoj për të mirën Tënde që ma dhurove mua dhe prindërve të mi, që të bëj vepra të mira që i pëlqen Ti dhe m’i bën të mirë pasardhësit e mi. Unë pendohem te Ti dhe unë jam prej muslimanëve”. (El-Ahkaf: 15)");
        list.add("“Zoti ynë, ne Të kemi besuar, na regjistro me dëshmitarët”. (El-Maide: 83)");
        list.add("“O Zot, unë jam i nevojshëm për çdo të mirë që ma zbret”. (El-Kasas: 24)");
        // From here on the source is written as two numbers separated by a colon instead of a
        // named reference. The strings are passed on exactly as stored.
        list.add("“Zoti ynë na jep të mira në këtë jetë, të mira edhe në botën tjetër, dhe na ruaj prej dënimit me zjarr!” 2:201");
        list.add("“Zoti ynë mos na bë neve me mizorët!” 7:47");
        list.add("Zoti ynë, na dhuro durim dhe na bën të vdesim muslimanë!” 7:126");
        list.add("“O Zoti ynë, na dhuro nga ana Jote mëshirë dhe na përgatit udhëzim të drejtë në tërë çështjen tonë!” 18:10");
        list.add("“Zoti ynë, vetëm Ty të jemi mbështetur, vetëm nga Ti jemi kthyer dhe vetëm te Ti është e ardhmja!” 60:4");
        list.add("“Namazi im, kurbani im dhe vdekja ime janë thjesht për All-llahun, Zotin e botëve. 6:162 AMIN!");
        // Two empty strings close the section, leaving a bigger gap before the next header than
        // the single spacer after a header.
        list.add("");
        list.add("");


        // Second section header, followed like the first by one empty-string spacer.
        list.add("Lutje nga praktika e Muhammedit alejhi’s selam:");
        list.add("");
        // Entries in this section carry no source reference, unlike those in the first section.
        list.add("“Zoti ynë, kërkoj strehim te Ti nga sprova dhe dënimi i zjarrit, nga sprova dhe dënimi i varrit, nga sherri i sprovës së pasurisë dhe sherri i sprovës së varfërisë. Zoti ynë, kërkoj strehim te Ti nga sherri i sprovës së Dexhxhallit. Zoti ynë, laje zemrën time me ujë të borës dhe breshërit, pastroje zemrën time prej mëkateve ashtu sikur që ke pastruar rrobat e bardha prej ndytësirave dhe më largo prej mëkateve ashtu sikurse ke larguar Lindjen prej Perëndimit. Zoti ynë, kërkoj strehim te Ti nga përtacia, mëkati dhe borxhi”.");
        list.add("“Zoti ynë, kërkoj strehim te Ti nga frika, kërkoj strehim te Ti nga koprracia, kërkoj strehim te Ti që të kthehem në moshë të shtyrë dhe kërkoj strehim te Ti nga sprovimet e kësaj bote dhe dënimi i varrit”.");
        list.add("“Zoti ynë, unë i kam bërë padrejtësi të madhe vetes sime, askush s’i fal mëkatet përveç Teje, falëm me falje prej Teje dhe më mëshiro, ngase Ti je Falës, Mëshirues”.");
        list.add("“All-llahu im, Ti je Zoti im, s’ka Zot tjetër përveç Teje. Ti më ke krijuar e unë jem robi Yt; do të jam besnik ndaj marrveshjes dhe premtimit Tënd sa të mundem; jam mirënjohës ndaj dhuntive Tuaja ndaj meje dhe i pranoj gabimet e mia; Më fal se s’ka kush që i fal mëkatet përveç Teje dhe kërkoj strehim te Ti prej të keqes që e kam bërë”.");
        list.add("“All-llahu im, Ty të takon falënderimi, ngase Ti je drita e qiejve dhe tokës dhe çfarë ka në to; Ty të takon falënderimi ngase Ti je mbikëqyrës i qiejve dhe tokës dhe çfarë ka në to; Ty të takon falënderimi ngase Ti je e Vërteta; Premtimi Yt është i vërtetë, Thënia Jote është e vërtetë, takimi me Ty është i vërtetë, Xhenneti është i vërtetë, Xhehennemi është i vërtetë, Kijameti është i vërtetë, pejgamberët janë të vërtetë dhe Muhammedi a.s. është i vërtetë. All-llahu im, Ty të dorëzohem, vetëm në Ty mbështetem, Ty të besoj, Ty të pendohem, për Ty armiqësoj dhe Ti je gjykatësi im, m’i fal mëkatet që i kam bërë dhe që do t’i bëj, që i kam fshehur dhe që i kam bërë publikisht. Ti e përparon këdo dhe Ti e vonon këdo, nuk ka Zot tjetër përveç Teje”.");
        list.add("“All-llahu im, bëj në zemrën time dritë, në shikimin tim dritë, në dëgjimin tim dritë, në të djathtën time dritë, në të majtën time dritë, mbi mua dritë, ndër mua dritë, para meje dritë, pas meje dritë dhe më jep mua dritë”.");
        list.add("“All-llahu im, më fal, më mëshiro, më udhëzo dhe më furnizo”.");
        list.add("“All-llahu im, Ty të jam dorëzuar, Ty të kam besuar, vetëm në Ty jam mbështetur, Ty të pendohem, për Ty armiqësoj. All-llahu im, kërkoj strehim në Krenarinë Tënde, që s’ka Zot tjetër përveç Teje, prej lakimit nga rruga e vërtetë.");
        list.add("“All-llahu im, m’i fal gabimet e mia, injorancën time, lëshimet në punën time dhe atë që Ti e di më mirë se unë. All-llahu im, më fal seriozitetin tim dhe shakanë time, gabimin që e bëj pa qëllim dhe me qëllim, ngase të gjitha këto i posedoj. All-llahu im, m’i fal mëkatet që i kam bërë dhe që do t’i bëj, ato që i kam bërë fshehurazi dhe publikisht, dhe ato që Ti i di më mirë se unë. Ti e përparon këdo dhe Ti e vonon këdo, nuk ka Zot tjetër përveç Teje”.");
        list.add("O All-llahu im, unë kërkoj prej Teje udhëzimin, devotshmerinë, faljen dhe mjaftueshmërinë.");
        list.add("O ndryshues i zemrave, perforcoje zemrën time në fenë Tënde.");
        list.add("O All-llahu im, Ti që je kthyes i zemrave, zemrat tona kthei në nënshtrimin Tënd.");
        list.add("O All-llahu im, ma përmireso fenë time e cila është mbrojtje e çështjes sime, ma përmireso dunjanë time në të cilën jetoj dhe ma përmirëso ahiretin tim në të cilin do të kthehem. Ma bën jetën shtesë të çdo të mire dhe ma bën vdekjen rehati nga çdo e keqe.");
        list.add("O All-llahu im, kërkoj të më mbrosh nga ndërprerja e dhuntisë Tënde, nga largimi i faljes Tënde, nga ardhja e papritur e dënimit Tënd dhe hidhërimit Tënd në çdo gjë.");
        list.add("");
        list.add("");

        // Third and last section header. This section ends without trailing spacers, so the final
        // list element is a text, not an empty string.
        list.add("Lutje tjera të dobishme:");
        list.add("");
        list.add("O Allah na hap dyert e Mëshirës Tënde!");
        list.add("O Allah na zbut sytë me lotë të besimit!");
        list.add("O Allah na zbut zemrat tona me ëmbësli të imanit!");
        list.add("O Allah mi lidh veprat e mira në zinxhirë të pazgjidhur për të cilat do të kapem! ");
        // The + pieces are joined at compile time into one string, so this whole passage is a
        // single list element. The embedded \n is the only forced line break inside it.
        list.add("O Allah, më jep mëshirën dhe faljen Tënde, të kërkoj shpëtim nga çdo mëkat dhe\n" +
                "përfitim nga çdo punë e mirë, të kërkoj xhenetin dhe shpëtimin nga zjarri i xhehnemit! " +
                "O Allah, na i përmirso rezultatet e të gjitha punëve tona, na ruaj nga poshtërimi në këtë botë " +
                "dhe nga dënimi i botës tjetër! O Allah na jep frikë ndaj Teje aq sa të na largojë nga kundërshtimi yt, " +
                "na jep bindje ndaj Teje aq sa të na çojë në xhenetin Tënd, na jep besim tek Ty aq sa të na lehtësojë vështirësitë e kësaj bote! " +
                "O Allah na gëzo me dëgjimin, shikimin dhe forcën tonë deri sa të jemi gjallë.");
        // Also one element built from two concatenated literals, this time with no forced line
        // break.
        list.add("O Allah, na jep një pjesë devotshmërie ndaj Teje që të na shërbejë si digë midis nesh dhe mëkateve tona. Na jep një pjesëz bindjeje ndaj Teje që të na bëjë të hyjmë në Xhennetin Tënd, dhe një pjesëz imani që i bën fatkeqësitë e kësaj bote të na duken të lehta. " +
                "Na bëj të shijojmë bekimet e dëgjimit, shikimit dhe fuqisë sonë për sa kohë Të na dhurosh jetë…");
        list.add("All-llahu im, po kthehem dhe pendohem te Ti, me mëshirën, faljen dhe butësinë Tënde mos më refuzo. Më prano, o Ti që e pranon pendimin nga robërit dhe i fal gabimet.");
        list.add("“All-llahu im, kërkoj prej Teje kërkesën më të mirë, lutjen më të mirë, shpëtimin më të mirë, punën më të mirë, shpërblimin më të mirë, jetën më të mirë, vdekjen më të mirë, më përforco dhe ma rëndo peshojën (e veprave të mira), ma forco imanin, m’i ngrit shkallët në Xhennet, ma prano namazin, m’i fal mëkatet dhe kërkoj prej Teje shkallë të larta në Xhennet. All-llahu im, kërkoj prej Teje çelësat e të mirave dhe fundin e tyre, të gjitha të mirat; fillimin e tyre, të dukshmet dhe të brendshmet, dhe kërkoj shkallët e larta të Xhennetit. Amin. All-llahu im, kërkoj të mirën e asaj që e bëj dhe që e veproj, të mirën e asaj që duket dhe të mirën e asaj që s’duket dhe kërkoj shkallët e larta të Xhennetit. Amin. All-llahu im, kërkoj që të ma ngresh lart emrin tim, të ma përmirësosh gjendjen, të ma pastrosh zemrën, të ma mbrosh moralin, të ma ndriçosh zemrën, të m’i falish mëkatet dhe kërkoj shkallët e larta të Xhennetit. Amin. All-llahu im, kërkoj që të më bekosh mua, dëgjimin tim, shikimin, shpirtin, fytyrën, moralin, familjen, jetën, vdekjen, veprat, t’i pranosh të mirat (që i veproj) dhe kërkoj shkallët e larta të Xhennetit. Amin”. (Përmbledhje e lutjeve – ua rekomandoj për Natën e Kadrit)");
        list.add("O Zot hapi dyert e qiellit dhe mirëpriti lutjet tona!");
        list.add("O Allah, bëje pjesën më të mirë të jetës sime fundin e saj, punët e mia më të mira punët e fundit dhe ditët e mia më të mira, ditën kur do të takoj Ty! O Allah më jep një jetë të begatë, një vdekje të qetë dhe kthim jo të turpshëm tek Ti! AMIN.");
        list.add("O All-llah, ma mundëso të vdes me fjalën La ilahe ilAllah, Muhammed resulullah, o All-llah ma mundëso të vdes shehid, o All-llah më bashko me shehidë e Pejgamberë në xhennetet e larta.");
        list.add("Allahu im na kthe te Ti në mënyrën ma të mirë… me mëshirën Tënde, o më i Mëshirshmi i mëshiruesve. AMIN");
        list.add("O Allah, të lutem për të mirat për të cilat të është lutur pejgamberi ynë, Muhammedi alejhi’s selam, ndërsa kërkoj ndihmën Tënde prej të këqijave prej të cilave ka kërkuar ndihmë edhe pejgamberi ynë, Muhammedi alejhi’s selam. Ti ofron ndihmë dhe i plotëson duatë. Nuk ka fuqi as pushtet pos fuqisë dhe pushtetit të Allahut.”");
        list.add("Zoti ynë na jep të mira në këtë jetë, të mira edhe në botën tjetër, dhe na ruaj prej dënimit me zjarr.");
        list.add("All-llahu im, Ti je Falës, dhe e do faljen, ndaj më fal mua. (Lutja më e shpeshtë në Natën e Kadrit)");



        // The adapter gets the Context and the list only after every entry has been added. Nothing
        // in this class changes the list after this point.
        lutjeListView.setAdapter(new LutjeAdapter(getContext(),list));

        // Ads start only after the list has its adapter. Both ad helpers are inherited, and
        // getContext() is passed to each call rather than stored.
        onInterstitialAdsInit(getContext());
        // The banner view is looked up by id in this fragment's own inflated layout and cast. The
        // view with that id in fragment_lutje must be an AdView, or the cast throws
        // ClassCastException.
        onBannerAdsInit((AdView) view.findViewById(R.id.namazi_lutje_adview) , getContext());

        // Returns the same root stored in view, now holding the filled list and the banner.
        return view;
    }
}
