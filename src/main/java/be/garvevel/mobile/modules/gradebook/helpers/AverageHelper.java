/*
 * Updates the text and icon views that the two static maps register for each Average. From the
 * average's value it picks the text, its colour, or a rating icon.
 */
package be.garvevel.mobile.modules.gradebook.helpers;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.model.gradebook.Average;
import be.garvevel.mobile.model.gradebook.projects.Rating;

import java.util.HashMap;

public class AverageHelper {

  public static HashMap<Average, TextView> tempTextViews = new HashMap<>();
  public static HashMap<Average, ImageView> tempImageViews = new HashMap<>();

  public static void refresh(Average average) {
    TextView temp = tempTextViews.get(average);
    ImageView tempImage = tempImageViews.get(average);
    // Nothing happens unless a text view is registered for this average. The text starts visible
    // and the image hidden.
    if (temp != null) {
      temp.setVisibility(View.VISIBLE);
      tempImage.setVisibility(View.GONE);

      if (average.getAverage() != null) {
        // Averages under half of the max turn red, others black.
        if (average.getAverage() / average.getMax() < 0.5) {
          temp.setTextColor(Color.RED);
        } else {
          temp.setTextColor(Color.BLACK);
        }

        if (average.getEvaluation().isRatingType()) {
          Rating rating = average.getEvaluation().getRatingAverage(average.getAverage());
          String iconURL = rating.getIconUrl(48);
          // With no icon URL, the rating's symbol shows as text. Otherwise the icon is downloaded
          // and shown in place of the text.
          if (iconURL == null) {
            temp.setText(rating.getSymbol());
            temp.setVisibility(View.VISIBLE);
            tempImage.setVisibility(View.GONE);
          } else {
            Application.getInstance().appComponent.imageDownloader().downloadURLIntoImageView(iconURL, tempImage);
            temp.setVisibility(View.GONE);
            tempImage.setVisibility(View.VISIBLE);
          }
        } else {
          temp.setText(average.getAverageFormatted());
          tempImage.setImageResource(0);
        }
      } else {
        // A null average blanks the text and clears the image with resource id 0.
        temp.setText(null);
        tempImage.setImageResource(0);
      }
    }
  }
}
