/*
 * Keeps and queries per-map race records and car ownership stored in the shared static lists of
 * GameData, and renders numbers and times as rows of digit drawables for result screens. Each
 * record in GameData.mapList is a HashMap with the keys "id", "time" and "ranking", and every read
 * parses the value's toString, so an entry may hold an Integer or a Long. Stage ids of 50 and
 * above are bonus stages. Their unlock state depends on the rankings of earlier maps, and the
 * allUnlocked flag overrides both that check and their record time. The digit helpers map 0-9 to
 * drawable ids for one style each, and showNumberImages and the two setTime methods choose a
 * helper from an imageIndex code.
 */
package com.leo.car.bjcp.view2d.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.leo.car.bjcp.R;
import com.leo.car.bjcp.display.ScreenInfo;
import com.leo.car.bjcp.view2d.data.GameData;
import com.leo.car.bjcp.view2d.data.GameDataStore;
import com.telmevex.woo3d.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ResultDisplay {
    public static int currentIndex = -1;
    public static boolean unlockAllMapsPending = false;
    /**
     * When true, isStageUnlocked reports every id as unlocked and getRecordTime returns 0 for any
     * bonus id without looking at the records; it changes only through setAllUnlocked.
     */
    private static boolean allUnlocked = false;

    // Adds a zeroed record for each non-bonus map that has no record yet
    public static boolean unlockAllMaps() {
        // The label lets the inner scan jump straight to the next map once a record with the same
        // id is found, so existing records keep their time and ranking.
        maps:
        for(int a=0;a<GameDataStore.maps.size();a++) {
            for (int b = 0; b < GameData.mapList.size(); b++) {
                // Ids are compared by parsing the stored value's text, which works whether the
                // record holds an Integer or a Long.
                if(GameDataStore.maps.get(a).getId()==Integer.parseInt(GameData.mapList.get(b).get("id").toString())){
                    continue maps;
                }
            }
            // Bonus ids are left without a record here, so their status still comes from
            // isStageUnlocked and not from this list.
            if(GameDataStore.maps.get(a).getId()>=50){
                continue;
            }
            // A zeroed record makes getRecordTime return 0 instead of -1, so getStageStatus
            // reports the map as 0 instead of 1, while ranking 0 still counts as not placed in
            // getBestReward and isStageUnlocked.
            HashMap<String,Object> h = new HashMap<String, Object>();
            h.put("id", GameDataStore.maps.get(a).getId());
            h.put("time", 0);
            h.put("ranking",0);
            GameData.mapList.add(h);
        }
        // The result is always true and does not report whether any record was added.
        return true;
    }

    /**
     * Updates only the first record whose id matches; an id with no record is ignored and nothing
     * is added. The time is stored as a Long, which the string-parsing readers accept.
     */
    public static void setRecordTime(int id, long time) {
        for (int a = 0; a < GameData.mapList.size(); a++) {
            if (id == Integer.parseInt(GameData.mapList.get(a).get("id").toString())) {
                GameData.mapList.get(a).put("time", time);
                break;
            }
        }
    }
    public static  void setAllUnlocked(boolean isUnlocked){
        allUnlocked=isUnlocked;
    }
    public static boolean isSelectedCarNotOwned(){
        return !isCarOwned(GameData.carIndex);
    }
    /**
     * Returns the stored time of the first matching record, or -1 when there is none; callers such
     * as getStageStatus treat -1 as never played. For a bonus id while allUnlocked is set, 0 is
     * returned before the list is read.
     */
    public static long getRecordTime(int id) {
        if (ResultDisplay.isBonusStage(id) && allUnlocked){
            return 0;
        }
        for (int a=0;a<GameData.mapList.size();a++) {
            if (id == Integer.parseInt(GameData.mapList.get(a).get("id").toString())) {
                return Long.parseLong(GameData.mapList.get(a).get("time").toString());
            }
        }
        return -1;
    }
    /**
     * Looks only at records ranked 1 to 3 and returns the largest first reward (getReward index 1)
     * among them. Example: rankings 2 and 5 with first rewards 300 and 800 give 300. It returns 0
     * when no record qualifies, and an id missing from GameDataStore.maps yields -1, which never
     * beats the starting 0.
     */
    public static int getBestReward() {
        int tempTime = 0;
        for (int a = 0; a < GameData.mapList.size(); a++) {
            int id = Integer.parseInt(GameData.mapList.get(a).get("id").toString());
            int ranking=Integer.parseInt(GameData.mapList.get(a).get("ranking").toString());
            if(ranking>3 || ranking==0){
                continue;
            }
            int value = ResultDisplay.getReward(id, 1);
            if (value > tempTime) {
                tempTime = value;
            }
        }
        return tempTime;
    }

    /**
     * Linear search that stops at the first match; an empty list gives false.
     */
    public static boolean isStrengthened(int id){
        boolean result=false;
        for(int i=0;i<GameData.strengList.size();i++){
            if(GameData.strengList.get(i)==id){
                result=true;
                break;
            }
        }
        return result;
    }
    /**
     * Linear search of owned car ids; ownAllCars fills this list so that every store car then
     * matches.
     */
    public static boolean isCarOwned(int id){
        boolean result=false;
        for(int i=0;i<GameData.carList.size();i++){
            if(id==GameData.carList.get(i)){
                result=true;
                break;
            }
        }
        return result;
    }

    /**
     * Status codes: a bonus stage gives -1 when locked, 0 when unlocked with record time 0, and -2
     * when unlocked with any other time, including -1 for no record. A normal stage gives 1 with
     * no record and 0 otherwise. Example: bonus 50 unlocked but never raced returns -2. Bonus ids
     * other than 50-52 reach isStageUnlocked, which throws for them unless allUnlocked is set.
     */
    public static int getStageStatus(int id) {
        if (ResultDisplay.isBonusStage(id)){
            if(ResultDisplay.isStageUnlocked(id)){
                if (ResultDisplay.getRecordTime(id) == 0){
                    return 0;
                }
                return -2;
            }else{
                return -1;
            }
        }
        if (ResultDisplay.getRecordTime(id) == -1) {
            return 1;
        }
        return 0;
    }
    /**
     * The threshold 50 matches the skip in unlockAllMaps and the bonus ids 50, 51 and 52 placed by
     * getStageId.
     */
    public static boolean isBonusStage(int id){
        return id>=50;
    }

    /**
     * Bonus records are skipped, so a bonus id always gives 0, the same value as a missing record
     * or an unplaced finish.
     */
    public static int getRanking(int id) {
        int rank = 0;
        for (int a = 0; a < GameData.mapList.size(); a++) {
            int id0=Integer.parseInt(GameData.mapList.get(a).get("id").toString());
            if(isBonusStage(id0)){
                continue;
            }
            if (id == id0) {
                rank = Integer.parseInt(GameData.mapList.get(a).get("ranking").toString());
                break;
            }
        }
        return rank;
    }

    /**
     * After the last map it wraps to gallery position 0, stage id 1. getStageId throws for
     * positions above 16.
     */
    public static int getNextRoundId() {
        if (GameData.galleryIndex == GameDataStore.maps.size() - 1) {
            return ResultDisplay.getStageId(0);
        } else {
            return ResultDisplay.getStageId(GameData.galleryIndex + 1);
        }
    }

    /**
     * The price is scaled by 10000 in int arithmetic, so a price of 5 needs at least 50000 money.
     * The id is used as a list position in GameDataStore.cars and is not searched for by car id.
     */
    public static boolean hasEnoughScore(int id){
        int price = GameDataStore.cars.get(id).getPrice() * 10000;

        return GameData.money>=price;
    }

    /**
     * Builds the path by joining the app's files directory and the name with a slash, logs it, and
     * reports only whether something exists at that path.
     */
    public static boolean isFileInFilesDir(String fileName,Context context) {

        File filesDir = context.getFilesDir();
        String fullPath = filesDir.getAbsolutePath() + "/" + fileName;
        LogUtil.log("full path: " + fullPath);
        File file = new File(fullPath);

        return file.exists();
    }

    /**
     * Maps a digit 0-9 to its drawable; any other value returns -1. The other digit helpers below
     * follow the same rule.
     */
    public static int getGoldFinishImage(int index) {
        int imgIndex = -1;
        switch (index) {
            case 0:
                imgIndex = R.drawable.gold_finish_0;
                break;
            case 1:
                imgIndex = R.drawable.gold_finish_1;
                break;
            case 2:
                imgIndex = R.drawable.gold_finish_2;
                break;
            case 3:
                imgIndex = R.drawable.gold_finish_3;
                break;
            case 4:
                imgIndex = R.drawable.gold_finish_4;
                break;
            case 5:
                imgIndex = R.drawable.gold_finish_5;
                break;
            case 6:
                imgIndex = R.drawable.gold_finish_6;
                break;
            case 7:
                imgIndex = R.drawable.gold_finish_7;
                break;
            case 8:
                imgIndex = R.drawable.gold_finish_8;
                break;
            case 9:
                imgIndex = R.drawable.gold_finish_9;
                break;
        }
        return imgIndex;
    }

    /**
     * Empties and hides the content view, then does the same to the decor view that contains it,
     * so the window is left with no visible views.
     */
    public static void clearActivityViews(Activity activity) {
        ViewGroup content = (ViewGroup) activity
                .findViewById(android.R.id.content);
        content.removeAllViews();
        content.setVisibility(View.GONE);

        View decorView = activity.getWindow().getDecorView();
        ViewGroup rootView = (ViewGroup) decorView;
        rootView.removeAllViews();
        rootView.setVisibility(View.GONE);
    }

    public static int getFinishNumImage(int index) {
        int imgIndex = -1;
        switch (index) {
            case 0:
                imgIndex = R.drawable.finish_num_0;
                break;
            case 1:
                imgIndex = R.drawable.finish_num_1;
                break;
            case 2:
                imgIndex = R.drawable.finish_num_2;
                break;
            case 3:
                imgIndex = R.drawable.finish_num_3;
                break;
            case 4:
                imgIndex = R.drawable.finish_num_4;
                break;
            case 5:
                imgIndex = R.drawable.finish_num_5;
                break;
            case 6:
                imgIndex = R.drawable.finish_num_6;
                break;
            case 7:
                imgIndex = R.drawable.finish_num_7;
                break;
            case 8:
                imgIndex = R.drawable.finish_num_8;
                break;
            case 9:
                imgIndex = R.drawable.finish_num_9;
                break;
        }
        return imgIndex;
    }

    /**
     * Index 1, 2 or 3 selects the first, second or third reward of the matching map. Any other
     * index returns 0 for a map that exists, and an id not present in GameDataStore.maps returns
     * -1.
     */
    public static int getReward(int id, int index) {
        int value = 0;
        for (int i = 0; i < GameDataStore.maps.size(); i++) {
            if (id == GameDataStore.maps.get(i).getId()) {
                switch (index) {
                    case 1:
                        value = GameDataStore.maps.get(i).getOne();
                        break;
                    case 2:
                        value = GameDataStore.maps.get(i).getTwo();
                        break;
                    case 3:
                        value = GameDataStore.maps.get(i).getThree();
                        break;
                }
                return value;
            }
        }
        return -1;
    }

    /**
     * Fixed table from gallery position to stage id. Most positions map to position + 1, but
     * positions 1, 7 and 12 hold the bonus ids 50, 51 and 52 instead of 2, 8 and 13. Example:
     * position 8 gives 9. Any position outside 0-16, including -1, throws a RuntimeException with
     * the position appended.
     */
    public static int getStageId(int index){
        int result=0;
        switch (index) {
            case 0:
                result=1;
                break;
            case 1:
                result=50;
                break;
            case 2:
                result=3;
                break;
            case 3:
                result=4;
                break;
            case 4:
                result=5;
                break;
            case 5:
                result=6;
                break;
            case 6:
                result=7;
                break;
            case 7:
                result=51;
                break;
            case 8:
                result=9;
                break;
            case 9:
                result=10;
                break;
            case 10:
                result=11;
                break;
            case 11:
                result=12;
                break;
            case 12:
                result=52;
                break;
            case 13:
                result=14;
                break;
            case 14:
                result=15;
                break;
            case 15:
                result=16;
                break;
            case 16:
                result=17;
                break;
            default:
                throw new RuntimeException("索引错误"+index);
        }
        return result;
    }
    /**
     * Only the bonus ids 50, 51 and 52 are handled, and any other id throws unless allUnlocked is
     * set, in which case every id counts as unlocked. The checks chain: 52 requires 51, and 51
     * requires 50.
     */
    public static boolean isStageUnlocked(int id){
        if (allUnlocked) {
            return true;
        }

        boolean result = true;
        switch (id) {
            case 50:
                // Stage 50 unlocks when the first record in mapList is ranked 1 to 3, so the
                // result depends on the order of records in that list.
                int ranking0 = Integer.parseInt(GameData.mapList.get(0).get("ranking").toString());
                result = ranking0 <= 3 && ranking0 > 0;
                break;
            case 51:
                // Requires a record for the stage one gallery position before the current
                // GameData.galleryIndex. When galleryIndex is 0, getStageId(-1) throws.
                if (getRecordTime(getStageId(GameData.galleryIndex - 1)) == -1){
                    return false;
                }
                if (!isStageUnlocked(50)){
                    return false;
                }
                // Map positions 2 to 6 of GameDataStore.maps must all be ranked 1 to 3. A ranking
                // of 0 means no record or an unplaced finish, and any such map keeps the stage
                // locked.
                for (int a = 2; a <= 6; a++) {
                    int ranking = getRanking(GameDataStore.maps.get(a).getId());
                    if (ranking == 0 || ranking > 3) {
                        result = false;
                        break;
                    }
                }

                break;
            case 52:
                // The same rule as 51, checked against the stage one gallery position before the
                // current one.
                if (getRecordTime(getStageId(GameData.galleryIndex - 1)) == -1){
                    return false;
                }
                if (!isStageUnlocked(51)){
                    return false;
                }
                // Here map positions 8 to 11 must all be ranked 1 to 3.
                for (int a = 8; a <= 11; a++) {
                    int ranking = getRanking(GameDataStore.maps.get(a).getId());
                    if (ranking == 0 || ranking > 3) {
                        result = false;
                        break;
                    }
                }

                break;
            default:
                throw new RuntimeException("黄金赛道ID错误="+id);
        }
        return result;
    }
    /**
     * Digit to drawable for the 72 px style; values outside 0-9 give -1.
     */
    public static int getBigNumImage(int index) {
        int imgIndex = -1;
        switch (index) {
            case 0:
                imgIndex = R.drawable.num_72_px_0;
                break;
            case 1:
                imgIndex = R.drawable.num_72_px_1;
                break;
            case 2:
                imgIndex = R.drawable.num_72_px_2;
                break;
            case 3:
                imgIndex = R.drawable.num_72_px_3;
                break;
            case 4:
                imgIndex = R.drawable.num_72_px_4;
                break;
            case 5:
                imgIndex = R.drawable.num_72_px_5;
                break;
            case 6:
                imgIndex = R.drawable.num_72_px_6;
                break;
            case 7:
                imgIndex = R.drawable.num_72_px_7;
                break;
            case 8:
                imgIndex = R.drawable.num_72_px_8;
                break;
            case 9:
                imgIndex = R.drawable.num_72_px_9;
                break;
        }
        return imgIndex;
    }
    /**
     * Gold digit style, used by showNumberImages for style code 50.
     */
    public static int getGoldNumImage(int index) {
        int imgIndex = -1;
        switch (index) {
            case 0:
                imgIndex = R.drawable.gold_num_0;
                break;
            case 1:
                imgIndex = R.drawable.gold_num_1;
                break;
            case 2:
                imgIndex = R.drawable.gold_num_2;
                break;
            case 3:
                imgIndex = R.drawable.gold_num_3;
                break;
            case 4:
                imgIndex = R.drawable.gold_num_4;
                break;
            case 5:
                imgIndex = R.drawable.gold_num_5;
                break;
            case 6:
                imgIndex = R.drawable.gold_num_6;
                break;
            case 7:
                imgIndex = R.drawable.gold_num_7;
                break;
            case 8:
                imgIndex = R.drawable.gold_num_8;
                break;
            case 9:
                imgIndex = R.drawable.gold_num_9;
                break;
        }
        return imgIndex;
    }

    /**
     * Yellow digit style, selected by code 2 in showNumberImages and the setTime methods.
     */
    public static int getYellowNumImage(int index) {
        int imgIndex = -1;
        switch (index) {
            case 0:
                imgIndex = R.drawable.num_yellow_0;
                break;
            case 1:
                imgIndex = R.drawable.num_yellow_1;
                break;
            case 2:
                imgIndex = R.drawable.num_yellow_2;
                break;
            case 3:
                imgIndex = R.drawable.num_yellow_3;
                break;
            case 4:
                imgIndex = R.drawable.num_yellow_4;
                break;
            case 5:
                imgIndex = R.drawable.num_yellow_5;
                break;
            case 6:
                imgIndex = R.drawable.num_yellow_6;
                break;
            case 7:
                imgIndex = R.drawable.num_yellow_7;
                break;
            case 8:
                imgIndex = R.drawable.num_yellow_8;
                break;
            case 9:
                imgIndex = R.drawable.num_yellow_9;
                break;
        }
        return imgIndex;
    }

    /**
     * 25 px digit style, selected by code 0 in showNumberImages and the setTime methods.
     */
    public static int getNum25Image(int index) {
        int imgIndex = -1;
        switch (index) {
            case 0:
                imgIndex = R.drawable.num_25_px_0;
                break;
            case 1:
                imgIndex = R.drawable.num_25_px_1;
                break;
            case 2:
                imgIndex = R.drawable.num_25_px_2;
                break;
            case 3:
                imgIndex = R.drawable.num_25_px_3;
                break;
            case 4:
                imgIndex = R.drawable.num_25_px_4;
                break;
            case 5:
                imgIndex = R.drawable.num_25_px_5;
                break;
            case 6:
                imgIndex = R.drawable.num_25_px_6;
                break;
            case 7:
                imgIndex = R.drawable.num_25_px_7;
                break;
            case 8:
                imgIndex = R.drawable.num_25_px_8;
                break;
            case 9:
                imgIndex = R.drawable.num_25_px_9;
                break;
        }
        return imgIndex;
    }

    /**
     * 35 px digit style, selected by code 3 in showNumberImages and the setTime methods.
     */
    public static int getNum35Image(int index) {
        int imgIndex = -1;
        switch (index) {
            case 0:
                imgIndex = R.drawable.num_35_px_0;
                break;
            case 1:
                imgIndex = R.drawable.num_35_px_1;
                break;
            case 2:
                imgIndex = R.drawable.num_35_px_2;
                break;
            case 3:
                imgIndex = R.drawable.num_35_px_3;
                break;
            case 4:
                imgIndex = R.drawable.num_35_px_4;
                break;
            case 5:
                imgIndex = R.drawable.num_35_px_5;
                break;
            case 6:
                imgIndex = R.drawable.num_35_px_6;
                break;
            case 7:
                imgIndex = R.drawable.num_35_px_7;
                break;
            case 8:
                imgIndex = R.drawable.num_35_px_8;
                break;
            case 9:
                imgIndex = R.drawable.num_35_px_9;
                break;
        }
        return imgIndex;
    }

    /**
     * Replaces the children of parentLayout with one ImageView per decimal digit of time, in the
     * style chosen by imageIndex: 0, 1, 2, 3, 50 or 51. Any other code throws. A negative time
     * leaves the layout empty, because neither the zero case nor the digit loop adds anything.
     */
    public static void showNumberImages(ViewGroup parentLayout,
                                        Context context, int time, int imageIndex) {
        // Clearing first makes repeated calls replace the old number instead of appending to it.
        parentLayout.removeAllViews();
        List<Integer> drawables = new ArrayList<Integer>();
        // The digit loop below adds nothing for 0, so zero gets its single digit here.
        if (time == 0) {
            switch (imageIndex) {
                case 0:
                    drawables.add(getNum25Image(0));
                    break;
                case 1:
                    drawables.add(getFinishNumImage(0));
                    break;
                case 2:
                    drawables.add(getYellowNumImage(0));
                    break;
                case 3:
                    drawables.add(getNum35Image(0));
                    break;
                case 50:
                    drawables.add(getGoldNumImage(0));
                    break;
                case 51:
                    drawables.add(getGoldFinishImage(0));
                    break;
                default:
                    throw new RuntimeException("没有该类型" + imageIndex);
            }

        }
        // Digits are collected from least significant to most significant
        while (true) {
            if (time > 0) {
                switch (imageIndex) {
                    case 0:
                        drawables.add(getNum25Image(time % 10));
                        break;
                    case 1:
                        drawables.add(getFinishNumImage(time % 10));
                        break;
                    case 2:
                        drawables.add(getYellowNumImage(time % 10));
                        break;
                    case 3:
                        drawables.add(getNum35Image(time % 10));
                        break;
                    case 50:
                        drawables.add(getGoldNumImage(time % 10));
                        break;
                    case 51:
                        drawables.add(getGoldFinishImage(time % 10));
                        break;
                    default:
                        throw new RuntimeException("没有该类型");
                }
                time = time / 10;
            } else {
                break;
            }
        }
        // Iterating backwards restores reading order. Example: 305 is collected as 5, 0, 3 and
        // added as 3, 0, 5.
        for (int a = drawables.size() - 1; a >= 0; a--) {
            ImageView imageView = new ImageView(context);
            imageView.setBackgroundResource(drawables.get(a));
            if (a != 0) {

                parentLayout.addView(imageView);
            } else {

                parentLayout.addView(imageView);
            }
        }
    }

    /**
     * Shows millis as mm:ss plus two fraction digits across six views. Example: 125678 ms gives
     * 125 seconds, shown as 0 2 : 0 5, and 678 ms shown as 6 7, the hundredths truncated. Only
     * style codes 0-3 are accepted. At 100 minutes or more, the first minute digit exceeds 9 and
     * its helper returns -1.
     */
    @SuppressLint("UseValueOf")
    public static void setTimeImagesWithMillis(View view,View view1,View view2,View view3,View view4,View view5,long millis, int imageIndex) {
        // Integer division drops the milliseconds before the value is truncated to int.
        int seconds = new Long(millis/1000).intValue();

        switch(imageIndex){
            case 0:
                view.setBackgroundResource(getNum25Image(seconds / 60/10));
                view1.setBackgroundResource(getNum25Image(seconds / 60 % 10));
                view2.setBackgroundResource(getNum25Image(seconds % 60 /10));
                view3.setBackgroundResource(getNum25Image(seconds % 60 % 10));

                // The fraction uses the last three digits of millis, divided down to the tenths
                // and hundredths of a second.
                int millisecond=new Long(millis%1000).intValue();
                view4.setBackgroundResource(getNum25Image(millisecond/10/10));
                view5.setBackgroundResource(getNum25Image(millisecond/10%10));
                break;
            case 1:
                view.setBackgroundResource(getFinishNumImage(seconds / 60/10));
                view1.setBackgroundResource(getFinishNumImage(seconds / 60 % 10));
                view2.setBackgroundResource(getFinishNumImage(seconds % 60 /10));
                view3.setBackgroundResource(getFinishNumImage(seconds % 60 % 10));

                int millisecond1=new Long(millis%1000).intValue();
                view4.setBackgroundResource(getFinishNumImage(millisecond1/10/10));
                view5.setBackgroundResource(getFinishNumImage(millisecond1/10%10));
                break;
            case 2:
                view.setBackgroundResource(getYellowNumImage(seconds / 60/10));
                view1.setBackgroundResource(getYellowNumImage(seconds / 60 % 10));
                view2.setBackgroundResource(getYellowNumImage(seconds % 60 /10));
                view3.setBackgroundResource(getYellowNumImage(seconds % 60 % 10));

                int millisecond2=new Long(millis%1000).intValue();
                view4.setBackgroundResource(getYellowNumImage(millisecond2/10/10));
                view5.setBackgroundResource(getYellowNumImage(millisecond2/10%10));
                break;
            case 3:
                view.setBackgroundResource(getNum35Image(seconds / 60/10));
                view1.setBackgroundResource(getNum35Image(seconds / 60 % 10));
                view2.setBackgroundResource(getNum35Image(seconds % 60 /10));
                view3.setBackgroundResource(getNum35Image(seconds % 60 % 10));

                int millisecond3=new Long(millis%1000).intValue();
                view4.setBackgroundResource(getNum35Image(millisecond3/10/10));
                view5.setBackgroundResource(getNum35Image(millisecond3/10%10));

                break;
            default:
                throw new RuntimeException("imgIndex error ==="+imageIndex);
        }
    }
    /**
     * Same mm:ss layout as setTimeImagesWithMillis but with four views and no fraction. Example:
     * 59999 ms gives 59 seconds, shown as 0 0 5 9.
     */
    @SuppressLint("UseValueOf")
    public static void setTimeImages(View view,View view1,View view2,View view3,long millis, int imageIndex) {
        int seconds = new Long(millis/1000).intValue();

        switch(imageIndex){
            case 0:
                view.setBackgroundResource(getNum25Image(seconds / 60/10));
                view1.setBackgroundResource(getNum25Image(seconds / 60 % 10));
                view2.setBackgroundResource(getNum25Image(seconds % 60 /10));
                view3.setBackgroundResource(getNum25Image(seconds % 60 % 10));

                break;
            case 1:
                view.setBackgroundResource(getFinishNumImage(seconds / 60/10));
                view1.setBackgroundResource(getFinishNumImage(seconds / 60 % 10));
                view2.setBackgroundResource(getFinishNumImage(seconds % 60 /10));
                view3.setBackgroundResource(getFinishNumImage(seconds % 60 % 10));

                break;
            case 2:
                view.setBackgroundResource(getYellowNumImage(seconds / 60/10));
                view1.setBackgroundResource(getYellowNumImage(seconds / 60 % 10));
                view2.setBackgroundResource(getYellowNumImage(seconds % 60 /10));
                view3.setBackgroundResource(getYellowNumImage(seconds % 60 % 10));

                break;
            case 3:
                view.setBackgroundResource(getNum35Image(seconds / 60/10));
                view1.setBackgroundResource(getNum35Image(seconds / 60 % 10));
                view2.setBackgroundResource(getNum35Image(seconds % 60 /10));
                view3.setBackgroundResource(getNum35Image(seconds % 60 % 10));

                break;
            default:
                throw new RuntimeException("imgIndex error ==="+imageIndex);
        }
    }
    /**
     * Chooses a layout width bucket from the screen width: 1040 and above gives 1040, 640 to 1039
     * gives 640, and below 640 gives 480. Example: a width of 720 gives 640, and exactly 640 also
     * gives 640 because the second test catches it first.
     */
    public static int getLayoutWidth() {
        if (ScreenInfo.screenWidth >= 1040) {
            return 1040;
        } else if (ScreenInfo.screenWidth < 1040
                && ScreenInfo.screenWidth >= 640) {
            return 640;
        } else if (ScreenInfo.screenWidth <= 640) {
            return 480;
        }
        return 640;
    }
    /**
     * Appends the id of each store car not yet in GameData.carList, in store order. Ids already
     * owned are not duplicated, so repeated calls add nothing.
     */
    public static void ownAllCars(){
        for(int i=0;i<GameDataStore.cars.size();i++){
            boolean found=false;
            for(int j=0;j<GameData.carList.size();j++){
                if(GameDataStore.cars.get(i).getId()==GameData.carList.get(j)){
                    found=true;
                    break;
                }
            }
            if(!found){
                GameData.carList.add(GameDataStore.cars.get(i).getId());
            }
        }
    }
}
