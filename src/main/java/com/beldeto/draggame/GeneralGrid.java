/*
 * Runs one round of a memory pairs game on a rows-by-columns grid. onCreate draws random image and
 * sound pairs from GameConfig according to gridType, builds one tile per cell with a question
 * image stacked over a hidden face image, and shuffles which pair slot each cell holds into
 * cardGrid. Taps go through imageClick, which flips a tile and plays its sound, and once two
 * different tiles are picked it schedules the match check on the shared Timer. hideMatchedPair and
 * flipBackPair both end a turn by clearing inputLocked. The static lock and the inputLocked and
 * gameReady flags keep a tap from being handled while a turn is pending or before the grid is
 * ready.
 */
package com.beldeto.draggame;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

public class GeneralGrid extends Activity {
	/**
	 * Static, so every instance shares them. They stay -1 until onCreate copies the size from
	 * GameConfig.
	 */
	static int rowCount=-1,columnCount=-1;
	/**
	 * Replaced in onCreate by GameConfig.leftPictureIds; its length is how many distinct pictures
	 * a pair can be drawn from.
	 */
	static int itemIds[]=GameConfig.pictureIds;
	GridHandler exitHandler;
	/**
	 * Static, so all instances share it; imageClick holds it while reading and setting the picks,
	 * and it is passed as the token when the match check is scheduled.
	 */
	static Object lock = new Object();
	private static Object resetLock = new Object();
	/**
	 * The two tiles of the current turn; the match check is scheduled only when both are set to
	 * different cells.
	 */
	ImageCell firstPick,secondPick;
	/**
	 * Indexed by pair slot: slot i and slot i plus half the cell count hold the two halves of one
	 * pair, and cardGrid maps each cell to a slot.
	 */
	static int pairImageIds[];
	int imageIds[],altImageIds[];
	static Integer pairSoundIds[],soundIds[],altSoundIds[];
	int tileHeight=100;
	int tileWidth=100;
	int tries=0;
	int foundCount=0;
	int combo=0;
	int score=0;
	boolean exitRequested=false;
	/**
	 * Indexed [column][row]; each value is a pair slot into pairImageIds and pairSoundIds.
	 */
	int cardGrid[][];
	MediaPlayer clickSound=null;
	MediaPlayer disappearSound=null;
	MediaPlayer clapSound=null;
	MediaPlayer matchSound=null;
	GridClickListener tileClickListener=null;
	public TextView triesText;
	public TextView foundText;
	public TextView scoreText;
	public TextView timerText;
	AdView adView;
	/**
	 * Set at the start of every accepted tap and cleared when that tap, or the turn it completes,
	 * is finished.
	 */
	boolean inputLocked=false;
	AdRequest.Builder adRequest=null;
	ImageView questionImages[]=null;
	ImageView faceImages[]=null;
	/**
	 * Per cell, the image last loaded into its face, or -1 if it was never revealed; onDestroy
	 * reads it.
	 */
	int revealedIds[]=null;
	RelativeLayout cellLayouts[]=null;
	ImageView firstView=null;
	ImageView secondView=null;
	private GameTracker tracker=null;
	boolean gameReady=false;
	long startTime=0;
	private GridMatchHandler flipHandler;
	private final long tickInterval=1000;
	Activity hostActivity=null;
	Handler timerHandler=new Handler();
	/**
	 * One non-daemon Timer thread for the whole screen; scheduleDelayed queues match checks on it.
	 */
	Timer delayTimer=new Timer(false);
	Runnable timerTick=new GridTimerUpdater(this);
	private InterstitialAd interstitialAd;
	int muteFlag;



	/**
	 * Builds rows horizontal LinearLayouts inside gameGrid, each holding columns cells. Tiles
	 * split the screen evenly and padding is five percent of a tile: a 1080 by 1920 screen with 4
	 * columns and 5 rows gives 270 by 384 tiles and padding 13 by 19. Each cell stacks a question
	 * image over an invisible face image, and both go into the per-cell arrays at index row times
	 * columns plus column, so those arrays must already hold rows times columns entries.
	 */
	@SuppressLint("NewApi")
	private void buildGrid(int rows,int columns)
	{
		@SuppressWarnings("deprecation")
		LinearLayout gameGrid=(LinearLayout)findViewById(R.id.gameGrid);
		Display display = this.getWindowManager().getDefaultDisplay();
		int screenWidth=0,screenHeight=0;
		// getSize needs API 13; older devices fall back to the deprecated width and height calls.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2)
		{
			Point size = new Point();
			display.getSize(size);
			screenWidth = size.x;
			screenHeight = size.y;
		}
		else
		{
			screenWidth = display.getWidth();  // deprecated
			screenHeight = display.getHeight();  // deprecated
		}

		tileWidth=screenWidth/columns;
		int padColumn=(tileWidth*5)/100;
		tileHeight=screenHeight/rows;
		int padRow=(tileHeight*5)/100;
		// With 20 cells middleCell is 10, so firstView is cell 10 and secondView is cell 11.
		int middleCell=(rows*columns)/2;

		int totalCellIndex=0;

		for (int row=0;row<rows;row++)
		{
			LinearLayout rowLayout=new LinearLayout(this);
			rowLayout.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams rowLayoutParams=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			rowLayoutParams.weight=1.0f;
			rowLayout.setLayoutParams(rowLayoutParams);

			for (int column=0;column<columns;column++)
			{
				LinearLayout cellLayout=new LinearLayout(this);
				cellLayout.setOrientation(LinearLayout.VERTICAL);
				LinearLayout.LayoutParams cellLayoutParams=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
				cellLayoutParams.weight=1.0f;
				cellLayout.setLayoutParams(rowLayoutParams);
				// Creates cell layout
				RelativeLayout relativeLayout=new RelativeLayout(this);

				// Creates question image
				ImageView questionImageView=new ImageView(this);
				questionImageView.setImageBitmap(GameConfig.loadBitmap(getResources(), R.drawable.question,tileWidth,tileHeight));
				LinearLayout.LayoutParams imageLayoutParams=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
				imageLayoutParams.weight=1.0f;
				imageLayoutParams.setMargins(5,5,5,5);
				questionImageView.setLayoutParams(imageLayoutParams);
				questionImageView.setOnClickListener(tileClickListener);
				// The id packs column times 100 plus row, which imageClick splits back with / 100
				// and % 100, so it decodes correctly only while rows stay below 100; column 2, row
				// 3 gives id 203.
				questionImageView.setId((column*100)+row);
				// The tag holds the linear cell index as a string; imageClick parses it to index
				// the per-cell arrays.
				questionImageView.setTag(Integer.toString(totalCellIndex));				
				questionImageView.setPadding(padColumn, padRow, padColumn, padRow);

				// Creates face image
				ImageView faceImageView=new ImageView(this);
				faceImageView.setLayoutParams(imageLayoutParams);
				faceImageView.setOnClickListener(tileClickListener);
				faceImageView.setId((column*100)+row);
				faceImageView.setTag(Integer.toString(totalCellIndex));
				// Hidden until imageClick flips the cell; both views share the same id and tag, so
				// a tap on either resolves to the same cell.
				faceImageView.setVisibility(View.INVISIBLE);
				faceImageView.setPadding(padColumn, padRow, padColumn, padRow);

				if (totalCellIndex==middleCell)
				{
					this.firstView=questionImageView;
				}


				if ((totalCellIndex)==(middleCell+1))
				{
					this.secondView=questionImageView;
				}
				relativeLayout.addView(questionImageView);
				relativeLayout.addView(faceImageView);
				cellLayouts[totalCellIndex]=relativeLayout;
				faceImages[totalCellIndex]=faceImageView;
				questionImages[totalCellIndex]=questionImageView;
				cellLayout.addView(relativeLayout);
				rowLayout.addView(cellLayout);
				totalCellIndex++;

			}
			gameGrid.addView(rowLayout);


		}
	}

	/** Applies the falling animation to the question images*/
	void applyFallAnimation()
	{
		int totalCells=rowCount*columnCount;
		Animation fallAnimation=AnimationUtils.loadAnimation(this, R.anim.falling);
		fallAnimation.setDuration(1000);			
		for (int cellIndex=0;cellIndex<totalCells;cellIndex++)
		{	
			questionImages[cellIndex].setAnimation(fallAnimation);
		}
		// Every tile shares this one Animation, so its single FallAnimationListener covers the
		// whole grid's fall.
		fallAnimation.setAnimationListener(new FallAnimationListener(this));	
	}
	

	/** Shuffles the cards */
	private void shuffleCards()
	{
		// Fills cardGrid with a random order of the slots 0 to totalCells minus one. Counting
		// down, step loop picks from the loop plus one values still in the list at an index below
		// loop, and step 0 takes the last one left. Position loop maps to column loop %
		// columnCount and row loop / columnCount, matching buildGrid's cell order: with 4 columns,
		// position 9 is column 1, row 2. It needs cardGrid already sized, which onCreate does just
		// before calling it.
		try
		{
		int totalCells=rowCount*columnCount;
		List<Integer> cardSet=new ArrayList<>();
		for (int loop=0;loop<totalCells;loop++)
		{
			cardSet.add(loop);
		}
		Random random= new Random();		
		for (int loop=totalCells-1;loop>=0;loop--)
		{
			int randomValue=loop>0 ? random.nextInt(loop):0;
			Integer selected=cardSet.remove(randomValue);
			selected=selected%totalCells;
			cardGrid[loop%this.columnCount][loop/this.columnCount]=selected;
			
		}
		}
		catch (Exception e)
		{
		}
	}
	/** Function to reset the first pick */
	static void onResetFirstPick(GeneralGrid grid)
	{
		// imageClick accepts a tap only while at least one pick is null, so clearing a pick
		// reopens the turn.
		grid.firstPick=null;
	}
	
	/** Function to reset the second pick */
	static void onResetSecondPick(GeneralGrid grid)
	{
		grid.secondPick=null;
	}
	
	/** Sets the gameReady flag*/
	static void onSetGameReady(GeneralGrid grid)
	{
		// The only shown place gameReady becomes true; until then imageClick ignores every tap.
		grid.gameReady=true;
	}
	
	/** Hides a matched pair of cards and plays the applause once all cards are found*/
	final void hideMatchedPair(int first,int second)
	{
		// Matched tiles stay only as dimmed faces with no click listener, and their question
		// images are hidden, so they can no longer be picked.
		this.faceImages[first].setAlpha(50);
		this.faceImages[first].setOnClickListener(null);
		this.questionImages[first].setVisibility(View.INVISIBLE);
		this.questionImages[first].setOnClickListener(null);
		
		this.faceImages[second].setAlpha(50);
		this.questionImages[second].setVisibility(View.INVISIBLE);
		this.questionImages[second].setOnClickListener(null);
		this.faceImages[second].setOnClickListener(null);
		
		// Ends the turn. foundCount is read here, not changed, so it must already include this
		// pair for the applause to play on the last match; it counts cards, as the Found text
		// shows it out of the cell count.
		this.inputLocked=false;
		int totalCells=rowCount*columnCount;
		if ((foundCount==totalCells)&&(muteFlag==0))
		{
			
			clapSound.start();
		}
		
	}
	
	/** Using timer to schedule a delayed task*/
	final void scheduleDelayed(Handler handler,int delay,Object token)
	{
		// Every call uses the screen's one Timer thread, which onDestroy cancels. The task runs
		// after delay milliseconds.
		GridTimerTask task=new GridTimerTask(this,token,handler);
		delayTimer.schedule(task,delay);

	}

	/** Runs the task on the main thread after delay milliseconds. */
	final void scheduleDelayed(Runnable task,int delay,Object token)
	{
		timerHandler.postDelayed(task,delay);
	}
	
	/** Starts the flipping animation and resets the layouts and variables to the initial condition */
	final void flipBackPair(int first,int second)
	{
		
	// Turns both faces back into question images with a flip on each cell's layout. Only the first
	// card costs points: 10 are taken from a non-zero score, so 30 becomes 20 and 0 stays 0.
	this.questionImages[first].setImageBitmap(GameConfig.loadBitmap(getResources(),R.drawable.question,tileWidth,tileHeight));
	FlipAnimation flipAnimation=new FlipAnimation(this.faceImages[first],this.questionImages[first],this.questionImages[first].getWidth()/2,this.questionImages[first].getHeight()/2);
	if (score!=0) score=score-10;
	scoreText.setText("Score: "+score);	
	this.cellLayouts[first].startAnimation(flipAnimation);
	this.faceImages[first].setVisibility(View.INVISIBLE);
	
	this.questionImages[second].setImageBitmap(GameConfig.loadBitmap(getResources(),R.drawable.question,tileWidth,tileHeight));
	FlipAnimation flipAnimationSecond=new FlipAnimation(this.faceImages[second],this.questionImages[second],this.questionImages[second].getWidth()/2,this.questionImages[second].getHeight()/2);
	this.cellLayouts[second].startAnimation(flipAnimationSecond);
	this.faceImages[second].setVisibility(View.INVISIBLE);
	// Ends the turn so the next tap is accepted.
	this.inputLocked=false;
	}
	
	/** Reveals the clicked card and schedules the match check once two cards are picked*/
	public void imageClick(View view)
	{
		
			// inputLocked is set before taking the lock so a second tap is dropped at once. The
			// first-pick and same-tile branches below clear it again, while the branch that
			// schedules the match check leaves it set. If both picks are already set, the tap does
			// nothing and inputLocked stays true.
			if (gameReady&&(!inputLocked))
			{
				inputLocked=true;
				synchronized (lock)
				{
					if ((firstPick==null)||(secondPick==null))
					{
						// The view id gives the column and row for cardGrid, and the tag gives the
						// linear index for the per-cell arrays; id 203 is column 2, row 3.
						final int cellID=view.getId();
						int column=cellID/100;
						int row=cellID%100;
						ImageView imageView=(ImageView)view;
						int cellIndex=Integer.parseInt((String)(imageView.getTag()));
						
						faceImages[cellIndex].setImageBitmap(GameConfig.loadBitmap(getResources(), pairImageIds[cardGrid[column][row]], tileWidth, tileHeight));
						// Recorded so onDestroy knows which face images were ever loaded.
						this.revealedIds[cellIndex]=pairImageIds[cardGrid[column][row]];
						FlipAnimation flipAnimation=new FlipAnimation(questionImages[cellIndex],faceImages[cellIndex],faceImages[cellIndex].getWidth()/2,faceImages[cellIndex].getHeight()/2);
						this.cellLayouts[cellIndex].startAnimation(flipAnimation);
						if (muteFlag==0)
						{
							clickSound.start();
							try
							{
								// A card sound that is still playing is stopped and released
								// before the next card's sound is created, so two card sounds do
								// not overlap.
								if ((matchSound!=null)&&(matchSound.isPlaying()))
								{
									matchSound.reset();
									matchSound.release();
									matchSound=null;
								}
							}
							catch (Exception e){}
							matchSound=MediaPlayer.create(hostActivity,pairSoundIds[cardGrid[column][row]]);
							matchSound.start();
							matchSound.setOnCompletionListener(new GridSoundCompletionListener(this));
						}
						
						// The clock starts on the first tap, not when the grid appears; timerTick
						// is posted to run at once through timerHandler.
						if (firstTap)
						{
							startTime=System.currentTimeMillis();
							timerHandler.postDelayed(timerTick, 0);
							firstTap=false;
						}

						if (firstPick==null)
						{
							firstPick=new ImageCell(imageView,row,column);
							
							this.inputLocked=false;
						}
						else if((firstPick.row==row)&&(firstPick.column==column))
						{
							this.inputLocked=false;
						}
						else
						{

							// A second, different tile: input stays locked while flipHandler gets
							// the match check 100 ms later through the shared Timer.
							secondPick=new ImageCell(imageView, row, column);
							this.scheduleDelayed(flipHandler,100,lock);
						}
					}
				}
			}		
	}

	/** Flag to start the timer only on the first tap */
	boolean firstTap=true;
	

	@Override
	public void onBackPressed()
	{
		// Makes onDestroy take its full cleanup path.
		exitRequested=true;
		super.onBackPressed();
		
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		
		this.hostActivity=this;
		this.gameReady=false;
		super.onCreate(savedInstanceState);
		// The listener and handlers must exist before buildGrid, which attaches tileClickListener
		// to every tile.
		this.flipHandler=new GridMatchHandler(this,this);
		this.exitHandler=new GridHandler(this);
		tileClickListener=new GridClickListener(this,this);
		exitRequested=false;
		// itemIds's length bounds the random image index below. imageIds, altImageIds, soundIds
		// and altSoundIds must be at least that long.
		this.itemIds=GameConfig.leftPictureIds;
		// gridType picks which picture set is shown first and which one completes each pair; types
		// 3 and 4 also pair the question sound with an answer sound. Any other value returns
		// before the layout, arrays, players and cardGrid are created.
		switch(GameConfig.gridType)
		{
		case 1: imageIds=GameConfig.leftPictureIds;
				altImageIds=GameConfig.rightPictureIds;
				soundIds=GameConfig.questionSoundIds;
				altSoundIds=GameConfig.questionSoundIds;
				break;
		case 2: imageIds=GameConfig.rightPictureIds;
				altImageIds=GameConfig.leftPictureIds;
				soundIds=GameConfig.questionSoundIds;
				altSoundIds=GameConfig.questionSoundIds;
				break;
		case 3: imageIds=GameConfig.leftPictureIds;
				altImageIds=GameConfig.pictureIds;
				soundIds=GameConfig.questionSoundIds;
				altSoundIds=GameConfig.answerSoundIds;
				break;
		case 4: imageIds=GameConfig.rightPictureIds;
				altImageIds=GameConfig.pictureIds;
				soundIds=GameConfig.questionSoundIds;
				altSoundIds=GameConfig.answerSoundIds;
				break;
		default: return;
		}
		
		rowCount=GameConfig.gridRows;
		columnCount=GameConfig.gridColumns;
		int totalCells=rowCount*columnCount;
									
		// Sized from the static grid size just set; the loop below fills the first half from
		// imageIds and the matching second half from altImageIds.
		pairImageIds=new int[totalCells];

		
		pairSoundIds=new Integer[totalCells];
	
		int temp[]=new int[itemIds.length];
		questionImages=new ImageView[totalCells];
		faceImages=new ImageView[totalCells];
		cellLayouts=new RelativeLayout[totalCells];
		this.revealedIds=new int[totalCells];
		int size=itemIds.length;
		for (int i=0;i<size;i++)
		{
			temp[i]=0;
			
		}
		
		for (int i=0;i<totalCells;i++)
		{
			revealedIds[i]=-1;
		}
	
		Random r=new Random();
		int pickImage;
		int repairedIndex;
		// Each of the totalCells / 2 pairs draws a picture index not used before, retrying on a
		// used one, so itemIds must have at least that many entries or the loop never ends. With
		// 20 cells, drawing index 7 for i equal to 3 fills slot 3 with imageIds[7] and slot 13
		// with altImageIds[7].
		for (int i=0;i<(totalCells/2);i++)
		{
			boolean imageSet=false;
			
			while (!imageSet)
			{
			pickImage=r.nextInt(size);
			if (temp[pickImage]==1) continue;
			else
			{
				temp[pickImage]=1;
				pairImageIds[i]=imageIds[pickImage];
				pairSoundIds[i]=soundIds[pickImage];
				repairedIndex=(totalCells/2)+i;
				pairImageIds[repairedIndex]=altImageIds[pickImage];
				pairSoundIds[repairedIndex]=altSoundIds[pickImage];
				imageSet=true;
			}
			}
		
		}
	
		// muteFlag is 1 when the saved "mute" preference is true; every sound started in this
		// screen checks it.
		muteFlag=0;
		final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(GeneralGrid.this);
		if (preferences.getBoolean("mute", false))
		{
			muteFlag=1;
		}
		
		setContentView(R.layout.game_layout);
		// The layout must be set before buildGrid looks up gameGrid, and the tiles must exist
		// before the fall animation is attached.
		buildGrid(GameConfig.gridRows,GameConfig.gridColumns);
		this.applyFallAnimation();
		// Initialize the textviews
		this.timerText=(TextView)this.findViewById(R.id.timer);
		this.scoreText=(TextView)this.findViewById(R.id.score);
		this.triesText=(TextView)this.findViewById(R.id.tries);
		this.foundText=(TextView)this.findViewById(R.id.found);
		// startTime is still 0 here, so this shows 0:0; the format does not pad, so 65000 ms would
		// read 1:5.
		timerText.setText("Time  : "+String.format("%d:%d",TimeUnit.MILLISECONDS.toMinutes(startTime),
                TimeUnit.MILLISECONDS.toSeconds(startTime) - 
                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(startTime))));
		foundText.setText("Found: "+foundCount+"/"+((rowCount*columnCount)));
		triesText.setText("Tries : "+tries);
		scoreText.setText("Score: "+score);
		this.clickSound=MediaPlayer.create(this,R.raw.click1);
		this.disappearSound=MediaPlayer.create(this,R.raw.disappear);
		this.clapSound=MediaPlayer.create(GeneralGrid.this,R.raw.clap);
		this.adView=(AdView)findViewById(R.id.adView);
		adRequest = new AdRequest.Builder();
        this.adView.loadAd(adRequest.build());
        // The interstitial is only loaded here; onDestroy shows it if loading finished.
        this.interstitialAd=new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.MY_IA_AD_UNIT_ID));
        adRequest = new AdRequest.Builder();
		interstitialAd.loadAd(adRequest.build());
        interstitialAd.setAdListener(new GridAdListener(this));
        
        // cardGrid is sized [columns][rows] before shuffleCards fills it.
        this.cardGrid=new int[this.columnCount][this.rowCount];
        
        this.firstPick=null;
        shuffleCards();
        
	}

	@Override
    public void onDestroy()
    {
		
		// The rest of the cleanup only happens when the activity is finishing or back was pressed;
		// the players and the timer go at every destroy.
		if ((isFinishing())||(this.exitRequested))
		{
			if (interstitialAd.isLoaded())
			{
				interstitialAd.show();
			}

			int gridDimension=rowCount*columnCount;
			
			// Only cells that were ever revealed hold an id other than -1; each has its image
			// passed to GameConfig.bindImage and its drawable cleared.
			for (int i=0;i<gridDimension;i++)
			{
				if (this.revealedIds[i]!=-1)
				{
					GameConfig.bindImage(faceImages[i],revealedIds[i]);
					faceImages[i].setImageDrawable(null);
				}
			}
			// Indexing question image 1 needs a grid of at least two cells.
			GameConfig.bindImage(questionImages[1],R.drawable.question);
			questionImages[1].setImageDrawable(null);
			System.gc();
			this.finish();
		}
		// These run on every destroy; cancelling the Timer drops any match check still queued.
		clickSound.release();
		disappearSound.release();
		clapSound.release();
		if (matchSound!=null) matchSound.release();
		delayTimer.cancel();
		this.adView.destroy();
		super.onDestroy();
    }
    
    @Override
    public void onPause()
    {
    	// The banner ad is paused and resumed together with the screen.
    	this.adView.pause();
    	super.onPause();
    }
    
    @Override
    public void onResume()
    {
    	super.onResume();
    	this.adView.resume();
    }

}
