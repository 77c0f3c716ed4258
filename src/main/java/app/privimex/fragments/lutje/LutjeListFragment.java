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
 * Fragment that shows a fixed, hard-coded list of text entries in three titled sections, followed
 * by interstitial and banner ad setup. Nothing is loaded from storage or the network, so the only
 * way to change the content is to edit this file.
 */
public class LutjeListFragment extends NFragment {

    /**
     * Assigned only in onCreateView, so it stays null until the first view has been created.
     */
    private ListView lutjeListView;

    /**
     * Rebuilds the whole list on every call, so when the view is recreated the same entries come
     * back from scratch and no state needs to be saved.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        // The view field is inherited from NFragment. attachToRoot is false because the fragment
        // framework adds the returned view to the container itself. Passing true would attach it
        // twice. The container is still passed so the root's layout parameters resolve against it.
        view = inflater.inflate(R.layout.fragment_lutje , container, false);

        // The title is set on every view creation, so it also comes back after the view is
        // recreated.
        mActionBar.onTitleChange("Lutje");

        // This lookup only works after inflate above, since it searches the layout just inflated
        // into view.
        lutjeListView = (ListView) view.findViewById(R.id.lutje_list_listview);

        // Insertion order is display order. Each add is one row in the ListView.
        ArrayList<String> list = new ArrayList<>();
        // Section headings and empty strings are ordinary items in the same list. The adapter
        // receives them like any other entry, so any position-based logic there counts them too.
        // An empty string shows as a blank spacer row.
        list.add("Lutje Kuranore:");
        list.add("");

        list.add("“Zoti yn\u00eb, ne i kemi b\u00ebr\u00eb padrejt\u00ebsi vetes son\u00eb, n\u00ebse Ti nuk na fal dhe nuk na m\u00ebshiron, at\u00ebher\u00eb do t\u00eb jemi prej t\u00eb humburve”. (El-A\u2019raf: 23)");
        list.add("“O Zot, m\u00eb fal mua, prind\u00ebrit e mi, \u00e7do besimtar q\u00eb hyn n\u00eb sht\u00ebpin\u00eb time dhe \u00e7do besimtar dhe besimtare”. (Nuh: 28)");
        list.add("“Zoti yn\u00eb, pranoi prej neve (veprat tona), se me t\u00eb v\u00ebrtet\u00eb Ti je D\u00ebgjues, i Ditur”. (El-Bekare: 127)");
        list.add("“dhe na i prano pendimet tona, se Ti me t\u00eb v\u00ebrtet\u00eb je Pranues i pendimeve dhe i M\u00ebshirsh\u00ebm”. (El-Bekare: 128)");
        list.add("“O Zot m\u00eb b\u00ebn fal\u00ebs t\u00eb namazit dhe prej pasardh\u00ebsve t\u00eb mi b\u00ebn t\u00eb till\u00eb, dhe, o Zot, pranoje lutjen”. (Ibrahim: 40)");
        list.add("“Zoti yn\u00eb, m\u00eb fal mua, prind\u00ebrit e mi dhe t\u00eb gjith\u00eb besimtar\u00ebt Dit\u00ebn e llogaris\u00eb”. (Ibrahim: 41)");
        list.add("“Zoti im, m\u00eb dhuro (dituri p\u00ebr) pushtet dhe m\u00eb bashko me t\u00eb mir\u00ebt, m\u00eb le p\u00ebrkujtim t\u00eb mir\u00eb nd\u00ebr ata q\u00eb vijn\u00eb pas, m\u00eb b\u00ebn prej trash\u00ebguesve t\u00eb Xhennetit t\u00eb begatsh\u00ebm”. (Esh-Shuara: 83-85)");
        list.add("“Zoti yn\u00eb, mos na b\u00ebj\u00eb sprov\u00eb p\u00ebr ata q\u00eb mohojn\u00eb dhe na fal neve, Ti je Ngadh\u00ebnjyesi, I Urti”. (El-Mumtehine: 5)");
        list.add("“O Zot, m\u00eb mund\u00ebso q\u00eb T\u00eb t\u00eb fal\u00ebnderoj p\u00ebr t\u00eb mirat Tuaja q\u00eb na i dhurove mua dhe prind\u00ebrve t\u00eb mi dhe q\u00eb t\u00eb b\u00ebj vepra t\u00eb mira q\u00eb Ti i p\u00eblqen, e me m\u00ebshir\u00ebn T\u00ebnde m\u00eb fut n\u00eb mesin e rob\u00ebrve Tuaj t\u00eb mir\u00eb”. (En-Neml: 19)");
        list.add("“O Zot, mos na b\u00ebn sprov\u00eb p\u00ebr zullumqar\u00ebt dhe na shp\u00ebto me m\u00ebshir\u00ebn T\u00ebnde nga jobesimtar\u00ebt”. (Junus: 85-86)");
        list.add("“Zoti yn\u00eb, na i fal m\u00ebkatet tona dhe l\u00ebshimet n\u00eb pun\u00ebt tona, na i forco k\u00ebmb\u00ebt tona dhe ndihmona kund\u00ebr popullit jobesimtar”. (Ali Imran: 147)");
        list.add("“Zoti yn\u00eb, na dhuro nga ana Jote m\u00ebshir\u00eb dhe na p\u00ebrgatit udh\u00ebzim t\u00eb drejt\u00eb n\u00eb t\u00eb gjitha \u00e7\u00ebshtjet tona”. (El-kehf: 10)");
        list.add("“O Zot, m\u00eb shto (edhe m\u00eb tep\u00ebr) dituri”. (Taha: 114)");
        list.add("“O Zot, m\u00eb fal dhe m\u00eb m\u00ebshiro, se Ti je M\u00ebshiruesi m\u00eb i mir\u00eb”. (El-Muminun: 118)");
        list.add("“Zoti yn\u00eb, na jep n\u00eb k\u00ebt\u00eb bot\u00eb t\u00eb mira, e edhe n\u00eb ahiret na jep t\u00eb mira dhe na mbroj nga d\u00ebnimi i zjarrit”. (El-Bekare: 201)");
        list.add("“D\u00ebgjuam dhe respektuam, dhe prej Teje k\u00ebrkojm\u00eb falje o Zoti yn\u00eb, ngase te Ti \u00ebsht\u00eb p\u00ebrfundimi”. (El-Bekare: 285)");
        list.add("“Zoti yn\u00eb, mos na i lako zemrat tona pasi na udh\u00ebzove, na dhuro nga ana Jote m\u00ebshir\u00eb, se vet\u00ebm Ti je Dhurues i madh”. (Ali Imran: 8)");
        list.add("“Zoti yn\u00eb, k\u00ebt\u00eb nuk e krijove kot, i Lart\u00ebsuar qofsh, ruana prej d\u00ebnimit t\u00eb zjarrit! Zoti yn\u00eb, at\u00eb q\u00eb Ti e fut n\u00eb zjarr, at\u00eb e ke posht\u00ebruar; p\u00ebr zullumqar\u00ebt nuk ka ndihm\u00ebtar\u00eb! Zoti yn\u00eb, ne d\u00ebgjuam nj\u00eb thirr\u00ebs q\u00eb ftonte p\u00ebr besim (e thoshte): Besoni Zotin tuaj! E ne besuam! Zoti yn\u00eb, na i fal m\u00ebkatet tona, na i shlyej gabimet tona dhe pas vdekjes na bashko me t\u00eb mir\u00ebt! Zoti yn\u00eb, jepna at\u00eb q\u00eb n\u00ebp\u00ebrmjet T\u00eb d\u00ebrguarve T\u2019u na e premtove dhe n\u00eb Dit\u00ebn e Kijametit mos na turp\u00ebro; v\u00ebrtet, Ti je Ai q\u00eb nuk e shkel premtimin”. (Ali Imran: 191-194)");
        list.add("“Zoti yn\u00eb, Ty t\u00eb besuam; na i fal m\u00ebkatet tona dhe na m\u00ebshiro, ngase Ti je M\u00ebshirues m\u00eb i mir\u00eb”. (El-Mu’minun: 109)");
        list.add("“Zoti yn\u00eb, largoje prej neve d\u00ebnimin e Xhehennemit, se d\u00ebnimi i tij \u00ebsht\u00eb gj\u00ebja m\u00eb e r\u00ebnd\u00eb. Ai, v\u00ebrtet, \u00ebsht\u00eb vendq\u00ebndrim dhe vendbanim i keq”. (El-Furkan: 65-66)");
        list.add("“O Zot, m\u00eb mund\u00ebso q\u00eb T\u00eb t\u00eb fal\u00ebnderoj p\u00ebr t\u00eb mir\u00ebn T\u00ebnde q\u00eb ma dhurove mua dhe prind\u00ebrve t\u00eb mi, q\u00eb t\u00eb b\u00ebj vepra t\u00eb mira q\u00eb i p\u00eblqen Ti dhe m\u2019i b\u00ebn t\u00eb mir\u00eb pasardh\u00ebsit e mi. Un\u00eb pendohem te Ti dhe un\u00eb jam prej musliman\u00ebve”. (El-Ahkaf: 15)");
        list.add("“Zoti yn\u00eb, ne T\u00eb kemi besuar, na regjistro me d\u00ebshmitar\u00ebt”. (El-Maide: 83)");
        list.add("“O Zot, un\u00eb jam i nevojsh\u00ebm p\u00ebr \u00e7do t\u00eb mir\u00eb q\u00eb ma zbret”. (El-Kasas: 24)");
        // From here the entries cite their source in a numeric form rather than by name. Every
        // string is displayed verbatim and never parsed, so nothing depends on either format.
        list.add("“Zoti yn\u00eb na jep t\u00eb mira n\u00eb k\u00ebt\u00eb jet\u00eb, t\u00eb mira edhe n\u00eb bot\u00ebn tjet\u00ebr, dhe na ruaj prej d\u00ebnimit me zjarr!” 2:201");
        list.add("“Zoti yn\u00eb mos na b\u00eb neve me mizor\u00ebt!” 7:47");
        list.add("Zoti yn\u00eb, na dhuro durim dhe na b\u00ebn t\u00eb vdesim musliman\u00eb!” 7:126");
        list.add("“O Zoti yn\u00eb, na dhuro nga ana Jote m\u00ebshir\u00eb dhe na p\u00ebrgatit udh\u00ebzim t\u00eb drejt\u00eb n\u00eb t\u00ebr\u00eb \u00e7\u00ebshtjen ton\u00eb!” 18:10");
        list.add("“Zoti yn\u00eb, vet\u00ebm Ty t\u00eb jemi mb\u00ebshtetur, vet\u00ebm nga Ti jemi kthyer dhe vet\u00ebm te Ti \u00ebsht\u00eb e ardhmja!” 60:4");
        list.add("“Namazi im, kurbani im dhe vdekja ime jan\u00eb thjesht p\u00ebr All-llahun, Zotin e bot\u00ebve. 6:162 AMIN!");
        // The layout convention is one blank row after a heading and two blank rows between
        // sections. Keep this when adding a section so the spacing stays consistent.
        list.add("");
        list.add("");


        // Second section heading, followed by its single blank row.
        list.add("Lutje nga praktika e Muhammedit alejhi’s selam:");
        list.add("");
        list.add("“Zoti yn\u00eb, k\u00ebrkoj strehim te Ti nga sprova dhe d\u00ebnimi i zjarrit, nga sprova dhe d\u00ebnimi i varrit, nga sherri i sprov\u00ebs s\u00eb pasuris\u00eb dhe sherri i sprov\u00ebs s\u00eb varf\u00ebris\u00eb. Zoti yn\u00eb, k\u00ebrkoj strehim te Ti nga sherri i sprov\u00ebs s\u00eb Dexhxhallit. Zoti yn\u00eb, laje zemr\u00ebn time me uj\u00eb t\u00eb bor\u00ebs dhe bresh\u00ebrit, pastroje zemr\u00ebn time prej m\u00ebkateve ashtu sikur q\u00eb ke pastruar rrobat e bardha prej ndyt\u00ebsirave dhe m\u00eb largo prej m\u00ebkateve ashtu sikurse ke larguar Lindjen prej Per\u00ebndimit. Zoti yn\u00eb, k\u00ebrkoj strehim te Ti nga p\u00ebrtacia, m\u00ebkati dhe borxhi”.");
        list.add("“Zoti yn\u00eb, k\u00ebrkoj strehim te Ti nga frika, k\u00ebrkoj strehim te Ti nga koprracia, k\u00ebrkoj strehim te Ti q\u00eb t\u00eb kthehem n\u00eb mosh\u00eb t\u00eb shtyr\u00eb dhe k\u00ebrkoj strehim te Ti nga sprovimet e k\u00ebsaj bote dhe d\u00ebnimi i varrit”.");
        list.add("“Zoti yn\u00eb, un\u00eb i kam b\u00ebr\u00eb padrejt\u00ebsi t\u00eb madhe vetes sime, askush s\u2019i fal m\u00ebkatet p\u00ebrve\u00e7 Teje, fal\u00ebm me falje prej Teje dhe m\u00eb m\u00ebshiro, ngase Ti je Fal\u00ebs, M\u00ebshirues”.");
        list.add("“All-llahu im, Ti je Zoti im, s\u2019ka Zot tjet\u00ebr p\u00ebrve\u00e7 Teje. Ti m\u00eb ke krijuar e un\u00eb jem robi Yt; do t\u00eb jam besnik ndaj marrveshjes dhe premtimit T\u00ebnd sa t\u00eb mundem; jam mir\u00ebnjoh\u00ebs ndaj dhuntive Tuaja ndaj meje dhe i pranoj gabimet e mia; M\u00eb fal se s\u2019ka kush q\u00eb i fal m\u00ebkatet p\u00ebrve\u00e7 Teje dhe k\u00ebrkoj strehim te Ti prej t\u00eb keqes q\u00eb e kam b\u00ebr\u00eb”.");
        list.add("“All-llahu im, Ty t\u00eb takon fal\u00ebnderimi, ngase Ti je drita e qiejve dhe tok\u00ebs dhe \u00e7far\u00eb ka n\u00eb to; Ty t\u00eb takon fal\u00ebnderimi ngase Ti je mbik\u00ebqyr\u00ebs i qiejve dhe tok\u00ebs dhe \u00e7far\u00eb ka n\u00eb to; Ty t\u00eb takon fal\u00ebnderimi ngase Ti je e V\u00ebrteta; Premtimi Yt \u00ebsht\u00eb i v\u00ebrtet\u00eb, Th\u00ebnia Jote \u00ebsht\u00eb e v\u00ebrtet\u00eb, takimi me Ty \u00ebsht\u00eb i v\u00ebrtet\u00eb, Xhenneti \u00ebsht\u00eb i v\u00ebrtet\u00eb, Xhehennemi \u00ebsht\u00eb i v\u00ebrtet\u00eb, Kijameti \u00ebsht\u00eb i v\u00ebrtet\u00eb, pejgamber\u00ebt jan\u00eb t\u00eb v\u00ebrtet\u00eb dhe Muhammedi a.s. \u00ebsht\u00eb i v\u00ebrtet\u00eb. All-llahu im, Ty t\u00eb dor\u00ebzohem, vet\u00ebm n\u00eb Ty mb\u00ebshtetem, Ty t\u00eb besoj, Ty t\u00eb pendohem, p\u00ebr Ty armiq\u00ebsoj dhe Ti je gjykat\u00ebsi im, m\u2019i fal m\u00ebkatet q\u00eb i kam b\u00ebr\u00eb dhe q\u00eb do t\u2019i b\u00ebj, q\u00eb i kam fshehur dhe q\u00eb i kam b\u00ebr\u00eb publikisht. Ti e p\u00ebrparon k\u00ebdo dhe Ti e vonon k\u00ebdo, nuk ka Zot tjet\u00ebr p\u00ebrve\u00e7 Teje”.");
        list.add("“All-llahu im, b\u00ebj n\u00eb zemr\u00ebn time drit\u00eb, n\u00eb shikimin tim drit\u00eb, n\u00eb d\u00ebgjimin tim drit\u00eb, n\u00eb t\u00eb djatht\u00ebn time drit\u00eb, n\u00eb t\u00eb majt\u00ebn time drit\u00eb, mbi mua drit\u00eb, nd\u00ebr mua drit\u00eb, para meje drit\u00eb, pas meje drit\u00eb dhe m\u00eb jep mua drit\u00eb”.");
        list.add("“All-llahu im, m\u00eb fal, m\u00eb m\u00ebshiro, m\u00eb udh\u00ebzo dhe m\u00eb furnizo”.");
        list.add("“All-llahu im, Ty t\u00eb jam dor\u00ebzuar, Ty t\u00eb kam besuar, vet\u00ebm n\u00eb Ty jam mb\u00ebshtetur, Ty t\u00eb pendohem, p\u00ebr Ty armiq\u00ebsoj. All-llahu im, k\u00ebrkoj strehim n\u00eb Krenarin\u00eb T\u00ebnde, q\u00eb s\u2019ka Zot tjet\u00ebr p\u00ebrve\u00e7 Teje, prej lakimit nga rruga e v\u00ebrtet\u00eb.");
        list.add("“All-llahu im, m\u2019i fal gabimet e mia, injoranc\u00ebn time, l\u00ebshimet n\u00eb pun\u00ebn time dhe at\u00eb q\u00eb Ti e di m\u00eb mir\u00eb se un\u00eb. All-llahu im, m\u00eb fal seriozitetin tim dhe shakan\u00eb time, gabimin q\u00eb e b\u00ebj pa q\u00ebllim dhe me q\u00ebllim, ngase t\u00eb gjitha k\u00ebto i posedoj. All-llahu im, m\u2019i fal m\u00ebkatet q\u00eb i kam b\u00ebr\u00eb dhe q\u00eb do t\u2019i b\u00ebj, ato q\u00eb i kam b\u00ebr\u00eb fshehurazi dhe publikisht, dhe ato q\u00eb Ti i di m\u00eb mir\u00eb se un\u00eb. Ti e p\u00ebrparon k\u00ebdo dhe Ti e vonon k\u00ebdo, nuk ka Zot tjet\u00ebr p\u00ebrve\u00e7 Teje”.");
        list.add("O All-llahu im, un\u00eb k\u00ebrkoj prej Teje udh\u00ebzimin, devotshmerin\u00eb, faljen dhe mjaftueshm\u00ebrin\u00eb.");
        list.add("O ndryshues i zemrave, perforcoje zemr\u00ebn time n\u00eb fen\u00eb T\u00ebnde.");
        list.add("O All-llahu im, Ti q\u00eb je kthyes i zemrave, zemrat tona kthei n\u00eb n\u00ebnshtrimin T\u00ebnd.");
        list.add("O All-llahu im, ma p\u00ebrmireso fen\u00eb time e cila \u00ebsht\u00eb mbrojtje e \u00e7\u00ebshtjes sime, ma p\u00ebrmireso dunjan\u00eb time n\u00eb t\u00eb cil\u00ebn jetoj dhe ma p\u00ebrmir\u00ebso ahiretin tim n\u00eb t\u00eb cilin do t\u00eb kthehem. Ma b\u00ebn jet\u00ebn shtes\u00eb t\u00eb \u00e7do t\u00eb mire dhe ma b\u00ebn vdekjen rehati nga \u00e7do e keqe.");
        list.add("O All-llahu im, k\u00ebrkoj t\u00eb m\u00eb mbrosh nga nd\u00ebrprerja e dhuntis\u00eb T\u00ebnde, nga largimi i faljes T\u00ebnde, nga ardhja e papritur e d\u00ebnimit T\u00ebnd dhe hidh\u00ebrimit T\u00ebnd n\u00eb \u00e7do gj\u00eb.");
        list.add("");
        list.add("");

        // Third section heading. Its entries run to the end of the list, with no trailing blank
        // rows.
        list.add("Lutje tjera t\u00eb dobishme:");
        list.add("");
        list.add("O Allah na hap dyert e M\u00ebshir\u00ebs T\u00ebnde!");
        list.add("O Allah na zbut syt\u00eb me lot\u00eb t\u00eb besimit!");
        list.add("O Allah na zbut zemrat tona me \u00ebmb\u00ebsli t\u00eb imanit!");
        list.add("O Allah mi lidh veprat e mira n\u00eb zinxhir\u00eb t\u00eb pazgjidhur p\u00ebr t\u00eb cilat do t\u00eb kapem! ");
        // The "\n" puts a line break inside this single entry. The concatenated pieces form one
        // list item, so it is one row, not several.
        list.add("O Allah, m\u00eb jep m\u00ebshir\u00ebn dhe faljen T\u00ebnde, t\u00eb k\u00ebrkoj shp\u00ebtim nga \u00e7do m\u00ebkat dhe\n" +
                "p\u00ebrfitim nga \u00e7do pun\u00eb e mir\u00eb, t\u00eb k\u00ebrkoj xhenetin dhe shp\u00ebtimin nga zjarri i xhehnemit! " +
                "O Allah, na i p\u00ebrmirso rezultatet e t\u00eb gjitha pun\u00ebve tona, na ruaj nga posht\u00ebrimi n\u00eb k\u00ebt\u00eb bot\u00eb " +
                "dhe nga d\u00ebnimi i bot\u00ebs tjet\u00ebr! O Allah na jep frik\u00eb ndaj Teje aq sa t\u00eb na largoj\u00eb nga kund\u00ebrshtimi yt, " +
                "na jep bindje ndaj Teje aq sa t\u00eb na \u00e7oj\u00eb n\u00eb xhenetin T\u00ebnd, na jep besim tek Ty aq sa t\u00eb na leht\u00ebsoj\u00eb v\u00ebshtir\u00ebsit\u00eb e k\u00ebsaj bote! " +
                "O Allah na g\u00ebzo me d\u00ebgjimin, shikimin dhe forc\u00ebn ton\u00eb deri sa t\u00eb jemi gjall\u00eb.");
        // These two concatenated strings also make up a single entry.
        list.add("O Allah, na jep nj\u00eb pjes\u00eb devotshm\u00ebrie ndaj Teje q\u00eb t\u00eb na sh\u00ebrbej\u00eb si dig\u00eb midis nesh dhe m\u00ebkateve tona. Na jep nj\u00eb pjes\u00ebz bindjeje ndaj Teje q\u00eb t\u00eb na b\u00ebj\u00eb t\u00eb hyjm\u00eb n\u00eb Xhennetin T\u00ebnd, dhe nj\u00eb pjes\u00ebz imani q\u00eb i b\u00ebn fatkeq\u00ebsit\u00eb e k\u00ebsaj bote t\u00eb na duken t\u00eb lehta. " +
                "Na b\u00ebj t\u00eb shijojm\u00eb bekimet e d\u00ebgjimit, shikimit dhe fuqis\u00eb son\u00eb p\u00ebr sa koh\u00eb T\u00eb na dhurosh jet\u00eb…");
        list.add("All-llahu im, po kthehem dhe pendohem te Ti, me m\u00ebshir\u00ebn, faljen dhe but\u00ebsin\u00eb T\u00ebnde mos m\u00eb refuzo. M\u00eb prano, o Ti q\u00eb e pranon pendimin nga rob\u00ebrit dhe i fal gabimet.");
        list.add("“All-llahu im, k\u00ebrkoj prej Teje k\u00ebrkes\u00ebn m\u00eb t\u00eb mir\u00eb, lutjen m\u00eb t\u00eb mir\u00eb, shp\u00ebtimin m\u00eb t\u00eb mir\u00eb, pun\u00ebn m\u00eb t\u00eb mir\u00eb, shp\u00ebrblimin m\u00eb t\u00eb mir\u00eb, jet\u00ebn m\u00eb t\u00eb mir\u00eb, vdekjen m\u00eb t\u00eb mir\u00eb, m\u00eb p\u00ebrforco dhe ma r\u00ebndo peshoj\u00ebn (e veprave t\u00eb mira), ma forco imanin, m\u2019i ngrit shkall\u00ebt n\u00eb Xhennet, ma prano namazin, m\u2019i fal m\u00ebkatet dhe k\u00ebrkoj prej Teje shkall\u00eb t\u00eb larta n\u00eb Xhennet. All-llahu im, k\u00ebrkoj prej Teje \u00e7el\u00ebsat e t\u00eb mirave dhe fundin e tyre, t\u00eb gjitha t\u00eb mirat; fillimin e tyre, t\u00eb dukshmet dhe t\u00eb brendshmet, dhe k\u00ebrkoj shkall\u00ebt e larta t\u00eb Xhennetit. Amin. All-llahu im, k\u00ebrkoj t\u00eb mir\u00ebn e asaj q\u00eb e b\u00ebj dhe q\u00eb e veproj, t\u00eb mir\u00ebn e asaj q\u00eb duket dhe t\u00eb mir\u00ebn e asaj q\u00eb s\u2019duket dhe k\u00ebrkoj shkall\u00ebt e larta t\u00eb Xhennetit. Amin. All-llahu im, k\u00ebrkoj q\u00eb t\u00eb ma ngresh lart emrin tim, t\u00eb ma p\u00ebrmir\u00ebsosh gjendjen, t\u00eb ma pastrosh zemr\u00ebn, t\u00eb ma mbrosh moralin, t\u00eb ma ndri\u00e7osh zemr\u00ebn, t\u00eb m\u2019i falish m\u00ebkatet dhe k\u00ebrkoj shkall\u00ebt e larta t\u00eb Xhennetit. Amin. All-llahu im, k\u00ebrkoj q\u00eb t\u00eb m\u00eb bekosh mua, d\u00ebgjimin tim, shikimin, shpirtin, fytyr\u00ebn, moralin, familjen, jet\u00ebn, vdekjen, veprat, t\u2019i pranosh t\u00eb mirat (q\u00eb i veproj) dhe k\u00ebrkoj shkall\u00ebt e larta t\u00eb Xhennetit. Amin”. (P\u00ebrmbledhje e lutjeve – ua rekomandoj p\u00ebr Nat\u00ebn e Kadrit)");
        list.add("O Zot hapi dyert e qiellit dhe mir\u00ebpriti lutjet tona!");
        list.add("O Allah, b\u00ebje pjes\u00ebn m\u00eb t\u00eb mir\u00eb t\u00eb jet\u00ebs sime fundin e saj, pun\u00ebt e mia m\u00eb t\u00eb mira pun\u00ebt e fundit dhe dit\u00ebt e mia m\u00eb t\u00eb mira, dit\u00ebn kur do t\u00eb takoj Ty! O Allah m\u00eb jep nj\u00eb jet\u00eb t\u00eb begat\u00eb, nj\u00eb vdekje t\u00eb qet\u00eb dhe kthim jo t\u00eb turpsh\u00ebm tek Ti! AMIN.");
        list.add("O All-llah, ma mund\u00ebso t\u00eb vdes me fjal\u00ebn La ilahe ilAllah, Muhammed resulullah, o All-llah ma mund\u00ebso t\u00eb vdes shehid, o All-llah m\u00eb bashko me shehid\u00eb e Pejgamber\u00eb n\u00eb xhennetet e larta.");
        list.add("Allahu im na kthe te Ti n\u00eb m\u00ebnyr\u00ebn ma t\u00eb mir\u00eb… me m\u00ebshir\u00ebn T\u00ebnde, o m\u00eb i M\u00ebshirshmi i m\u00ebshiruesve. AMIN");
        list.add("O Allah, t\u00eb lutem p\u00ebr t\u00eb mirat p\u00ebr t\u00eb cilat t\u00eb \u00ebsht\u00eb lutur pejgamberi yn\u00eb, Muhammedi alejhi’s selam, nd\u00ebrsa k\u00ebrkoj ndihm\u00ebn T\u00ebnde prej t\u00eb k\u00ebqijave prej t\u00eb cilave ka k\u00ebrkuar ndihm\u00eb edhe pejgamberi yn\u00eb, Muhammedi alejhi’s selam. Ti ofron ndihm\u00eb dhe i plot\u00ebson duat\u00eb. Nuk ka fuqi as pushtet pos fuqis\u00eb dhe pushtetit t\u00eb Allahut.”");
        list.add("Zoti yn\u00eb na jep t\u00eb mira n\u00eb k\u00ebt\u00eb jet\u00eb, t\u00eb mira edhe n\u00eb bot\u00ebn tjet\u00ebr, dhe na ruaj prej d\u00ebnimit me zjarr.");
        list.add("All-llahu im, Ti je Fal\u00ebs, dhe e do faljen, ndaj m\u00eb fal mua. (Lutja m\u00eb e shpesht\u00eb n\u00eb Nat\u00ebn e Kadrit)");



        // getContext() is non-null here because the fragment is attached before onCreateView runs.
        // The adapter receives the finished list, so all add calls must come before this line.
        lutjeListView.setAdapter(new LutjeAdapter(getContext(),list));

        // Ad initialisation comes after the list is bound and does not use it, so its outcome does
        // not affect the content shown.
        onInterstitialAdsInit(getContext());
        // The cast requires the element with this id in fragment_lutje to be an AdView. Any other
        // view type throws ClassCastException here.
        onBannerAdsInit((AdView) view.findViewById(R.id.namazi_lutje_adview) , getContext());

        // The framework uses the returned view as the fragment's root. The ListView and the ad
        // view above both live inside it.
        return view;
    }
}
